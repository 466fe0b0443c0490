// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine;

/**
 * Administration of the engine; nothing of it is used yet.
 */
public interface ManagementService {
}
