/*
 * Holds a list of School records, exposed only through a getter.
 */
package com.cn.peltenor.module.student.bean;

import java.util.List;

public class SchoolEntity {
    private List<School> schoolList;

    public List<School> getSchoolList() {
        return schoolList;
    }

}
