/*
 * Serves GET /emails/template/{key} as plain text, returning what EmailtempManager gives for the
 * key inside a read-only transaction.
 */
package com.bramemex.genpact.framework.common.rest;

import com.bramemex.genpact.framework.service.wf.EmailtempManager;

import java.sql.SQLException;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Path("/emails")
@Service
@Transactional
public class EmailResourceRestService {
	
	@Autowired
	private EmailtempManager emailtempManager; 
	
	@GET
    @Path("/template/{key}")
    @Produces("text/plain")
    @Transactional(readOnly = true)
	public String getEmailTemplateByKey(@PathParam("key")String key) throws SQLException {
		return emailtempManager.getEmailTemplateByKey(key);
	}
}
