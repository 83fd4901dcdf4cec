/*
 * Checks sign-in, sign-out and refused access for two kinds of caller: XMLHttpRequest callers get
 * JSON codes with HTTP status codes, and plain page requests get redirects. Sign-in must also
 * write a login log row with the user's id, name, agent and client address.
 */
package cn.elrotec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.elrotec.perm.dao.LoginLogDao;
import cn.elrotec.perm.entity.LoginLog;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

class SecurityTest extends ApiTest {

	@Autowired
	LoginLogDao loginLogDao;

	/**
	 * The distinct user agent picks out the row this test wrote; findFirst throws if there is
	 * none.
	 */
	private LoginLog logOf(String agent) {
		return loginLogDao.findAll().stream().filter(log -> agent.equals(log.getAgent())).findFirst().orElseThrow();
	}

	@Test
	void signInAnswersAndWritesTheLoginLog() throws Exception {
		mvc.perform(post("/login").param("username", "admin").param("password", "admin")
				.header("X-Requested-With", "XMLHttpRequest").header("User-Agent", "agent-xhr")
				.header("X-Real-IP", "203.0.113.7"))
				.andExpect(status().isOk()).andExpect(jsonPath("$.code").value(0));
		mvc.perform(post("/login").param("username", "admin").param("password", "admin")
				.header("User-Agent", "agent-page"))
				.andExpect(redirectedUrl("/"));

		// The XMLHttpRequest sign-in is logged with the address from X-Real-IP.
		LoginLog log = logOf("agent-xhr");
		assertEquals(1L, log.getUid());
		assertEquals("admin", log.getUsername());
		assertEquals("203.0.113.7", log.getIp());
		assertEquals("127.0.0.1", logOf("agent-page").getIp());
	}

	@Test
	void wrongPasswordIsRefused() throws Exception {
		// A wrong password gives 401 as JSON for XMLHttpRequest callers but a redirect to the
		// login page otherwise.
		call(new MockHttpSession(), post("/login").param("username", "admin").param("password", "wrong"))
				.andExpect(status().isUnauthorized()).andExpect(jsonPath("$.code").value(401));
		mvc.perform(post("/login").param("username", "admin").param("password", "wrong"))
				.andExpect(redirectedUrl("/login"));
	}

	@Test
	void requestWithoutSessionIsRefused() throws Exception {
		// A request with no sign-in gets 403, not 401.
		call(new MockHttpSession(), get("/api/menu"))
				.andExpect(status().isForbidden()).andExpect(jsonPath("$.code").value(403));
		mvc.perform(get("/api/menu")).andExpect(redirectedUrl("/login"));
	}

	@Test
	void missingAuthorityIsRefused() throws Exception {
		// A user with no roles may sign in but holds no authority for the user list.
		createUser(admin(), "plain", "pw");
		MockHttpSession plain = login("plain", "pw");
		call(plain, get("/api/user")).andExpect(status().isForbidden()).andExpect(jsonPath("$.code").value(403));
		mvc.perform(get("/api/user").session(plain)).andExpect(redirectedUrl("/error/forbidden"));
	}

	@Test
	void signOutEndsTheSession() throws Exception {
		MockHttpSession session = admin();
		call(session, post("/logout")).andExpect(jsonPath("$.code").value(0));
		// The same session is refused after logout, so logout ended it rather than just answering.
		call(session, get("/api/menu")).andExpect(status().isForbidden());
		// A plain logout request is redirected to the root page.
		mvc.perform(post("/logout").session(admin())).andExpect(redirectedUrl("/"));
	}
}
