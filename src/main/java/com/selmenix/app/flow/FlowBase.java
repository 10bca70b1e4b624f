/*
 * Base for flows that keep an integer-keyed table of command strings and return the next IFlowCmd
 * for a string key; addFlowCmd creates the table lazily, so the other helpers accept it being
 * absent.
 */
package com.selmenix.app.flow;

import java.util.HashMap;
import java.util.Map;

public abstract class FlowBase {

    private Map<Integer,String> mFlowMap;

    protected void addFlowCmd(Integer key, String cmd){
        if(mFlowMap==null){
            mFlowMap = new HashMap<>();
        }
        // The map already exists by this point, so a rejected null cmd leaves it empty; a repeated
        // key replaces the earlier command.
        if(cmd == null){
            throw new IllegalArgumentException("cmd is null");
        }
        mFlowMap.put(key,cmd);
    }

    protected void removeFlowCmd(Integer key){
        if(mFlowMap!=null){
            mFlowMap.remove(key);
        }
    }

    protected String getFlowCmd(Integer key){
        return mFlowMap!=null ? mFlowMap.get(key): null;
    }

    protected void clearMap(){
        if(mFlowMap!=null){
            mFlowMap.clear();
        }
    }



    public abstract IFlowCmd getNextStep(String flowKey);
}
