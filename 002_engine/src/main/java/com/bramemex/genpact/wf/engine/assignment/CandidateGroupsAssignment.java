/*
 * Copies the given group names, in argument order, into a new mutable list under a read-only
 * transaction; zero arguments yield an empty list.
 */
package com.bramemex.genpact.wf.engine.assignment;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("_defaultCandidateGroupsAssignment")
@Transactional
public class CandidateGroupsAssignment {
	@Transactional(readOnly = true)
	public List<String> getGroupNames(String... groupNames) {
		List<String> gNames = new ArrayList<String>();
		for (String groupName : groupNames) {
			gNames.add(groupName);
		}
		return gNames;
	}
}
