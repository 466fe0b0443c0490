/*
 * Serves user lookups and login under /users, reading through IdentityFacade and copying each
 * User's plain fields into maps that serialize as JSON or XML. Group members come back as a list
 * of maps, while a single user or a login comes back as one map. Login encodes the submitted
 * password with PasswordUtil and compares the result with the stored value. The class-level
 * read-only transaction covers all three endpoints.
 */
package com.bramemex.genpact.framework.common.rest;

import com.bramemex.genpact.framework.common.identity.IdentityFacade;
import com.bramemex.genpact.framework.common.utils.PasswordUtil;
import com.bramemex.genpact.framework.persistence.entity.pm.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Path("/users")
@Service
@Transactional(readOnly = true)
public class UserResourceRestService {

	@Autowired
	private IdentityFacade identityFacade;

	@GET
	@Path("/group/{groupName}")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public List<Map<String, Object>> getAllMembersByGroupName(@PathParam("groupName") String groupName) {
		List<Map<String, Object>> r = new ArrayList<Map<String, Object>>();
		List<User> users = identityFacade.getUsersByGroupName(groupName);
		for (User user : users) {
			// Member maps carry the same keys as the single-user map except uid.
			HashMap<String, Object> u = new HashMap<String, Object>();
			u.put("sso", user.getSso());
			u.put("cnName", user.getName());
			u.put("enName", user.getEnName());
			u.put("email", user.getEmail());
			u.put("supervisor", user.getSupervisor());
			u.put("status", user.getUserStatus());
			u.put("jpName", user.getJpName());
			r.add(u);
		}
		return r;
	}

	@GET
	@Path("/user/{sso}")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public Map<String, Object> getUserInfoBySso(@PathParam("sso") String sso) {
		// An unknown sso yields an empty map, not an error status.
		Map<String, Object> r = new HashMap<String, Object>();
		com.bramemex.genpact.framework.persistence.entity.pm.User user = identityFacade.getUserBySSO(sso);
		if (user != null) {
			r.put("uid", user.getUserId());
			r.put("sso", user.getSso());
			r.put("cnName", user.getName());
			r.put("enName", user.getEnName());
			r.put("email", user.getEmail());
			r.put("supervisor", user.getSupervisor());
			r.put("status", user.getUserStatus());
			r.put("jpName", user.getJpName());
		}
		return r;
	}

	// the password comes in the form body, so it is in no URL and no access log
	@POST
	@Path("/login/{sso}")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public Map<String, Object> validateUser(@PathParam("sso") String sso, @FormParam("password") String password) {
		Map<String, Object> r = new HashMap<String, Object>();
		com.bramemex.genpact.framework.persistence.entity.pm.User user = identityFacade.getUserBySSO(sso);
		if (user != null) {
			String oldPassword = user.getPw();
			// The stored pw has to be in the same encoded form PasswordUtil.encode produces,
			// because the check is plain string equality of the two encodings.
			String encryptPassword = PasswordUtil.encode(password);
			if (oldPassword.equals(encryptPassword)) {
				r.put("uid", user.getUserId());
				r.put("sso", user.getSso());
				r.put("cnName", user.getName());
				r.put("enName", user.getEnName());
				r.put("email", user.getEmail());
				r.put("supervisor", user.getSupervisor());
				r.put("status", user.getUserStatus());
				r.put("jpName", user.getJpName());
				r.put("authentication", true);
				// A new random uuid is made on each successful login; nothing here stores it.
				r.put("uuid", UUID.randomUUID().toString());
			} else {
				r.put("authentication", false);
			}
		} else {
			// An unknown sso and a wrong password give the same reply, authentication false, so a
			// caller cannot tell them apart.
			r.put("authentication", false);
		}
		return r;
	}
}
