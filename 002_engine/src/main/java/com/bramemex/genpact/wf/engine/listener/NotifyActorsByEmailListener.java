package com.bramemex.genpact.wf.engine.listener;

import org.activiti.engine.delegate.DelegateTask;
import org.activiti.engine.impl.pvm.delegate.TaskListener;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered under this bean name for task listener configuration; notification currently does
 * nothing.
 */
@Service("_defaultNotifyActorsByEmailListener")
@Transactional
public class NotifyActorsByEmailListener implements TaskListener {

	public void notify(DelegateTask delegateTask) {
	}

}
