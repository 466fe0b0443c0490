// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.cfg;

import org.activiti.engine.impl.interceptor.CommandContext;

/**
 * Ids unique over all engine tables, from the database sequence ACT_ID_SEQ.
 */
public class IdGenerator {

	public long getNextId() {
		Object next = CommandContext.current().getDbSqlSession().selectValue("SELECT NEXT VALUE FOR ACT_ID_SEQ");
		return ((Number) next).longValue();
	}

	/** A new id, as text, from the generator of the running command's engine. */
	public static String nextId() {
		return Long.toString(CommandContext.current().getProcessEngineConfiguration().getIdGenerator().getNextId());
	}
}
