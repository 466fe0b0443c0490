/*
 * Extends the Procdef table CRUD with operations that go through the workflow engine: listing and
 * counting process definitions, reading a definition's diagram and descriptor, deploying a new
 * descriptor, and listing TaskListener implementations. Queries go through WorkflowRetriever, and
 * deployment goes through WorkflowManager. After a deploy, the process variables sent as JSON are
 * stored as Procvaraible rows through ProcvaraibleManager, linked to the id that the deploy
 * returned.
 */
package com.bramemex.genpact.framework.service.wf;

import com.bramemex.genpact.framework.common.workflow.WorkflowManager;
import com.bramemex.genpact.framework.common.workflow.WorkflowRetriever;
import com.bramemex.genpact.framework.persistence.entity.wf.Procdef;
import com.bramemex.genpact.framework.persistence.entity.wf.Procvaraible;
import com.bramemex.genpact.framework.tools.url.ClassUtils;

import java.io.InputStream;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.activiti.engine.impl.pvm.delegate.TaskListener;
import org.activiti.engine.repository.ProcessDefinition;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 流程定义服务
 * 
 */
@Service
@Transactional
public class ProcdefService extends ProcdefManager {

    @Autowired
    private WorkflowRetriever workflowRetriever;

    @Autowired
    private WorkflowManager workflowManager;

    @Autowired
    private ProcvaraibleManager procvaraibleManager;

    @Transactional(readOnly = true)
    public List<ProcessDefinition> getAllProcessDefinitions(Page<Procdef> page, List<PropertyFilter> filters) {
        // getFirst() counts records from 1, so for page 3 of size 10 it gives 21 and the engine
        // query starts at offset 20.
        int firstResult = page.getFirst() - 1;
        int maxResults = page.getPageSize();

        // The total is set on the page before the rows are fetched, so the caller reads the count
        // from the page and the rows from the returned list; the filters argument is not passed
        // on.
        long count = workflowRetriever.getAllProcessDefinitionCount(null, null, null);
        page.setTotalCount(count);
        return workflowRetriever.getAllProcessDefinitions(null, null, null, firstResult, maxResults);
    }

    /**
     * 获取流程图
     * 
     * @param procdefId
     *            流程ID
     * @return 流程图输入流
     */
    @Transactional(readOnly = true)
    public InputStream getProcessDiagram(String procdefId) {
        return workflowRetriever.getProcessDiagramByDefinition(procdefId);
    }

    /**
     * 获取流程定义文件
     * 
     * @param procdefId
     *            流程ID
     * @return 流程定义文件输入流
     */
    @Transactional(readOnly = true)
    public InputStream getProcessDescriptor(String procdefId) {
        return workflowRetriever.getProcessDefDescriptorDyDefinition(procdefId);
    }

    @Transactional(readOnly = true)
    public String getProcessDescriptorName(String procdefId) {
        return workflowRetriever.getProcessDefDescriptorNameDyDefinition(procdefId);
    }

    public String deployProcessDefDescriptor(String processName, String descriptor, String variables) {
        // Deploying comes first because its returned id is needed to link each variable row to the
        // new definition.
        String pid = workflowManager.deployProcessDefDescriptor(processName, descriptor);

        // An empty array such as "[]" deploys the process and saves no variables.
        JSONArray jsonArray = JSONArray.fromObject(variables);

        for(int i=0; i<jsonArray.size(); i++){
            JSONObject variableJSONObj = jsonArray.getJSONObject(i);
            // Null entries in the array are skipped rather than saved.
            if(!variableJSONObj.isNullObject()) {
                Procvaraible varaible = new Procvaraible();
                varaible.setProcId(pid);
                varaible.setName(variableJSONObj.getString("name"));
                varaible.setType(variableJSONObj.getString("type"));
                varaible.setScope(variableJSONObj.getString("scope"));
                // A value that reads as the text null, in any letter case, is stored as a real
                // null rather than as the word; remark below is treated the same way.
                varaible.setDefaultValue(variableJSONObj.getString("defaultValue").equalsIgnoreCase("null")?null:variableJSONObj.getString("defaultValue"));
                varaible.setRemark(variableJSONObj.getString("remark").equalsIgnoreCase("null")?null:variableJSONObj.getString("remark"));
                procvaraibleManager.saveProcvaraible(varaible);
            }
        }

        return pid;
    }

    public List<String> getProvidedListeners4Def() {
        // The result is whatever class names ClassUtils reports as implementing the Activiti
        // TaskListener interface.
        return ClassUtils.getImplementedClassNameOfInterface(TaskListener.class);
    }
}
