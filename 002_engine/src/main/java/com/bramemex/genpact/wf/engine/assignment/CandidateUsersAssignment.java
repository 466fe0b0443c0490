/*
 * Copies the given user identifiers into a new mutable list, keeping argument order, under a
 * read-only transaction; no arguments give an empty list.
 */
package com.bramemex.genpact.wf.engine.assignment;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("_defaultCandidateUsersAssignment")
@Transactional
public class CandidateUsersAssignment {

	@Transactional(readOnly = true)
	public List<String> getUsers(String... ssos) {
		List<String> users = new ArrayList<String>();
		for (String sso : ssos) {
			users.add(sso);
		}
		return users;
	}
}
