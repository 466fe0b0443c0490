/*
 * Registers an empty transactional Spring service bean under a fixed bean name; it declares no
 * members.
 */
package com.bramemex.genpact.wf.engine.assignment;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("_defaultCandidateUsersOfRoleAssignment")
@Transactional
public class CandidateUsersOfRoleAssignment {
}
