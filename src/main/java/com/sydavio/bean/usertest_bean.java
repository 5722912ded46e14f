/*
 * Plain holder for one questionnaire item, its question text and four answer texts, with a getter
 * and setter for each field and no checks on the values.
 */
package com.sydavio.bean;

/**
 * A risk questionnaire question and its four answers.
 */
public class usertest_bean {
    private String title;
    /**
     * a to d hold the answer texts in order.
     */
    private String a;
    private String b;
    private String c;
    private String d;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }
}
