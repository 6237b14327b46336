/*
 * Describes one step of a refund progress view: whether the step is reached, its state name, a
 * description, a time and whether it is the final step.
 */
package com.syvinex.cdshg.bean.refund;

public class RefundStepBean {
    private boolean step;
    private String stateName;
    private String desc;
    /**
     * Both constructors overwrite these defaults, so a null time passed in stays null.
     */
    private String time = "";
    private boolean end = false;

    public RefundStepBean(boolean step, String stateName, String desc, String time) {
        // Delegates with end set to false; only the five-argument constructor or setEnd marks a
        // final step.
        this(step, stateName, desc, time, false);
    }

    public RefundStepBean(boolean step, String stateName, String desc, String time, boolean end) {
        this.step = step;
        this.stateName = stateName;
        this.desc = desc;
        this.time = time;
        this.end = end;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public boolean isStep() {
        return step;
    }

    public String getStateName() {
        return stateName;
    }

    public String getDesc() {
        return desc;
    }

    public String getTime() {
        return time;
    }
}
