/*
 * Handles access denied to an already authenticated user: status is set to 403 first, then AJAX
 * requests receive a JSON Result.forbidden() body while page requests are redirected to
 * /error/forbidden.
 */
package cn.elrotec.perm.security;

import cn.elrotec.base.dto.Result;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.web.access.AccessDeniedHandler;
import org.springframework.stereotype.Component;

@Component
public class AuthorizeDeniedHandler implements AccessDeniedHandler {
	
	@Autowired
	ObjectMapper jsonMapper;

	@Override
	public void handle(HttpServletRequest request, HttpServletResponse response,
			AccessDeniedException accessDeniedException) throws IOException, ServletException {
		response.setStatus(HttpServletResponse.SC_FORBIDDEN);
		
		String flag=request.getHeader("X-Requested-With");
		// AJAX detection matches the other handlers: the X-Requested-With header must equal
		// XMLHttpRequest exactly.
		if(flag != null && "XMLHttpRequest".equals(flag)){
			OutputStream os = response.getOutputStream();
			os.write(jsonMapper.writeValueAsBytes(Result.forbidden()));
		}else{
			// The redirect overrides the 403 status set above.
			response.sendRedirect("/error/forbidden");
		}
	}
}
