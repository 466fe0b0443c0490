package com.bramemex.genpact.framework.web;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.util.ValueStackFactory;

/**
 * Runs actions that answer JSON, each on a fresh request with the given parameters.
 */
public abstract class JsonActionTestSupport extends ActionTestSupport {

	protected final ObjectMapper mapper = new ObjectMapper();

	/** Runs url with the parameters name, value, name, value ... and returns what it wrote. */
	protected String run(String url, String... params) throws Exception {
		initServletMockObjects();
		// a fresh value stack, as each request in the container has: the test harness would copy the
		// previous action and model into it
		ActionContext.setContext(new ActionContext(container.getInstance(ValueStackFactory.class).createValueStack()
				.getContext()));
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		return executeAction(url);
	}

	@SuppressWarnings("unchecked")
	protected Map<String, Object> call(String url, String... params) throws Exception {
		return mapper.readValue(run(url, params), Map.class);
	}

	@SuppressWarnings("unchecked")
	protected List<Map<String, Object>> list(String url, String... params) throws Exception {
		return mapper.readValue(run(url, params), List.class);
	}

	/** The rows of a grid search (first page of 100). */
	@SuppressWarnings("unchecked")
	protected List<Map<String, Object>> rows(String url, String... params) throws Exception {
		List<String> all = new ArrayList<String>(Arrays.asList(params));
		all.addAll(Arrays.asList("page", "1", "rows", "100"));
		return (List<Map<String, Object>>) call(url, all.toArray(new String[all.size()])).get("rows");
	}
}
