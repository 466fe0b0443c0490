/*
 * Resolves a process definition by id, opens its stored resource from the owning deployment, and
 * hands that stream with the id and key to ParseProcessDescriptorCmd run through the command
 * executor, casting the result to ProcessDefinitionEntity.
 */
package com.bramemex.genpact.wf.engine.impl;

import com.bramemex.genpact.wf.engine.ExtRepositoryService;
import com.bramemex.genpact.wf.engine.impl.cmd.ParseProcessDescriptorCmd;

import java.io.InputStream;

import org.activiti.engine.impl.RepositoryServiceImpl;
import org.activiti.engine.impl.repository.ProcessDefinitionEntity;
import org.activiti.engine.repository.ProcessDefinition;

public class ExtRepositoryServiceImpl extends RepositoryServiceImpl implements ExtRepositoryService {

	public ProcessDefinitionEntity getProcessDefinitionEntity(String processDefinitionId, String processDefinitionKey) {
		// The key argument plays no part in this lookup; only the id selects the definition.
		ProcessDefinition pd = createProcessDefinitionQuery().processDefinitionId(processDefinitionId).singleResult();
		InputStream pdDescriptor = getResourceAsStream(pd.getDeploymentId(), pd.getResourceName());
		return (ProcessDefinitionEntity) commandExecutor.execute(new ParseProcessDescriptorCmd(processDefinitionId, processDefinitionKey,
				pdDescriptor));
	}

}
