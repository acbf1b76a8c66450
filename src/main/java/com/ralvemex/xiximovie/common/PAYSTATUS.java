/*
 * Nine payment and ticket states, each with a display label and a number.
 */
package com.ralvemex.xiximovie.common;

public enum PAYSTATUS {
    WAIT_PAY("待支付",1),PAY_WAIT_ISSUE("支付待出票",2),ISSUING("出票中",3),ISSUED("已出票",4),ISSUE_FAIL("出票失败",5),
    CANCEL("已取消",6),REFUNDING("退票中",7),REFUNDED("已退票",8),REFUND_FAIL("退票失败",9);

    private String name;
    private int index;
    PAYSTATUS(String name, int index) {
        this.name = name;
        this.index = index;
    }
    /**
     * Equals ordinal() + 1 for every constant: WAIT_PAY is ordinal 0 and index 1, REFUND_FAIL is
     * ordinal 8 and index 9.
     */
    public int getSIndex(){
        return this.index;
    }
    public String getSName(){
        return this.name;
    }
}
