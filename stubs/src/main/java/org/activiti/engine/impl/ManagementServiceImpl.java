// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl;

import org.activiti.engine.ManagementService;

/**
 * This stub has no operations, unlike Activiti's, which offers table counts and job execution.
 */
public class ManagementServiceImpl extends ServiceImpl implements ManagementService {
}
