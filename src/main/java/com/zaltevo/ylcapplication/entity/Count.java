/*
 * Holds twelve integer counters, one per category noted beside each field. Every counter has a
 * getter, but only cc has a setter, so the others are filled only by direct field writes and read
 * 0 until then.
 */
package com.zaltevo.ylcapplication.entity;

/**
 * 各种计数变量
 **/
public class Count {

    //事务消息
    private int sk; //收款
    private int tx; //提现
    private int qj; //请假
    private int khbf; //客户回访
    private int fy; //费用
    private int wc; //外出
    private int cc; //出差
    private int jb; //加班
    private int cgsq; //采购申请
    private int xmjdbg; //项目阶段变更
    private int xmlx; //项目立项

    public int getKp() {
        return kp;
    }

    /**
     * Declared after its getter; Java allows fields anywhere in the class body, so the order has
     * no effect.
     */
    private int kp; //开票

    public int getSk() {
        return sk;
    }

    public int getXmjdbg() {
        return xmjdbg;
    }

    public int getWc() {
        return wc;
    }

    public int getXmlx() {
        return xmlx;
    }

    public int getCgsq() {
        return cgsq;
    }

    public int getCc() {
        return cc;
    }

    public void setCc(int cc) {
        this.cc = cc;
    }

    public int getFy() {
        return fy;
    }

    public int getTx() {
        return tx;
    }

    public int getJb() {
        return jb;
    }

    public int getQj() {
        return qj;
    }

    public int getKhbf() {
        return khbf;
    }
}
