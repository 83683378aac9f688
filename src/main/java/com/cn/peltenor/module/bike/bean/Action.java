/*
 * Describes an action by name, description and integer type, all fixed at construction and exposed
 * through getters only; DepositAction extends it with a money amount.
 */
package com.cn.peltenor.module.bike.bean;

public class Action {
    int actionType;
    String actionDesc;
    String actionName;

    public Action(String actionDesc, String actionName, int actionType) {
        this.actionDesc = actionDesc;
        this.actionName = actionName;
        this.actionType = actionType;
    }

    public String getActionDesc() {
        return actionDesc;
    }

    public String getActionName() {
        return actionName;
    }

    public int getActionType() {
        return actionType;
    }

    /**
     * Adds a money amount to an action; the three inherited values pass to the base constructor
     * unchanged.
     */
    public static class DepositAction extends Action {
        double money;

        public DepositAction(String actionDesc, String actionName, int actionType, double money) {
            super(actionDesc, actionName, actionType);
            this.money = money;
        }

        public double getMoney() {
            return money;
        }
    }
}
