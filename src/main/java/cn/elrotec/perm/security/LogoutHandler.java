/*
 * Completes a logout already processed by Spring Security: AJAX clients receive status 200 with a
 * JSON Result.success() body, while browser navigations are redirected to the site root.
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
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.logout.LogoutSuccessHandler;
import org.springframework.stereotype.Component;

@Component
public class LogoutHandler implements LogoutSuccessHandler{
	
	@Autowired
	ObjectMapper jsonMapper;

	@Override
	public void onLogoutSuccess(HttpServletRequest request, HttpServletResponse response,
			Authentication authentication) throws IOException, ServletException {
		
		String flag = request.getHeader("X-Requested-With");
		if (flag != null && "XMLHttpRequest".equals(flag)) {
			// Status is set only on the AJAX branch; the other branch takes its status from
			// sendRedirect.
			response.setStatus(HttpServletResponse.SC_OK);
			OutputStream os = response.getOutputStream();
			os.write(jsonMapper.writeValueAsBytes(Result.success()));
		} else {
			// The authentication argument is never read, so the reply is the same whichever user
			// logged out.
			response.sendRedirect("/");
		}
		
	}

}
