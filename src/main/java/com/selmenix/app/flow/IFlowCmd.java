/*
 * One step of a flow, run with the shared FlowParam.
 */
package com.selmenix.app.flow;

/**
 * Comments：流程的接口
 */

public interface IFlowCmd {

    void execute(FlowParam param);

}
