/*
 * Positional list of T entries that also carries Loadable's loading, empty and error states.
 */
package com.dorlaria;

import java.util.List;

public interface ItemCollection<T> extends Loadable{
    T get(int position);
    void set(int position,T entry);
    void add(T entry);
    void replaceAll(List<T> t);
    List<T> getAll();
    void appendAll(List<T> t);
    void removeAt(int position);
    void insert(int position,T entry);
    void clear();
    void refresh();
}
