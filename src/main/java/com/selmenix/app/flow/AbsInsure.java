package com.selmenix.app.flow;

import java.io.Serializable;

/**
 * Comments：流程中传递的投保信息基类（FlowParam.insureInfo）
 */

public abstract class AbsInsure implements Serializable {

}
