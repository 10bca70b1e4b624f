/*
 * Shared holder for the current flow state and a retake index, reached through a lazily created
 * instance.
 */
package com.selmenix.app.flow;

public class FlowMachinStatus {

    private static FlowMachinStatus mInstance;

    public int getRetakeIndex() {
        return retakeIndex;
    }

    public void setRetakeIndex(int retakeIndex) {
        this.retakeIndex = retakeIndex;
    }

    /**
     * Stays 0 until it is set.
     */
    private int retakeIndex;

    public FlowStatusType getFlowType() {
        return flowType;
    }

    public void setFlowType(FlowStatusType flowType) {
        this.flowType = flowType;
    }

    /**
     * Stays null until setFlowType is called.
     */
    private FlowStatusType flowType;

    public static FlowMachinStatus getInstance(){
        // Created on the first call; later calls return the same object.
        if(mInstance==null){
            mInstance = new FlowMachinStatus();
        }
        return mInstance;
    }

}
