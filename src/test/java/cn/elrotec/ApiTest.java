/*
 * Base class for the API tests: it starts the whole application with MockMvc and sends requests as
 * a signed-in front end would. login posts the credentials into a fresh mock session and fails the
 * test unless the answer has code 0; tests then pass that session to call, which adds the
 * XMLHttpRequest header and a JSON body. read pulls a number out of the JSON answer, and
 * createUser combines call and read to make a user.
 */
package cn.elrotec;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The whole application with its seed data; requests go through the real security chain as the
 * front end's XMLHttpRequests.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ApiTest {

	@Autowired
	protected MockMvc mvc;

	protected MockHttpSession login(String username, String password) throws Exception {
		MockHttpSession session = new MockHttpSession();
		call(session, post("/login").param("username", username).param("password", password))
				.andExpect(jsonPath("$.code").value(0));
		return session;
	}

	protected MockHttpSession admin() throws Exception {
		return login("admin", "admin");
	}

	protected ResultActions call(MockHttpSession session, MockHttpServletRequestBuilder request) throws Exception {
		// Requests without a body send empty JSON content.
		return call(session, request, "");
	}

	protected ResultActions call(MockHttpSession session, MockHttpServletRequestBuilder request, String json)
			throws Exception {
		// The X-Requested-With header makes the security chain answer with JSON codes and status
		// codes instead of redirects, as SecurityTest shows.
		return mvc.perform(request.session(session).header("X-Requested-With", "XMLHttpRequest")
				.contentType(MediaType.APPLICATION_JSON).content(json));
	}

	protected long read(ResultActions result, String path) throws Exception {
		// JsonPath yields an Integer or a Long depending on size, so the result is read as Number;
		// an id of 5 comes back as Integer 5 and is returned as 5L.
		return JsonPath.<Number>read(result.andReturn().getResponse().getContentAsString(), path).longValue();
	}

	/** Creates a user as the admin and answers its id. */
	protected long createUser(MockHttpSession admin, String username, String password) throws Exception {
		// The username is pasted straight into the JSON text, so it must hold no quote or
		// backslash; the fullname is set to the username.
		return read(call(admin, post("/api/user"), "{\"username\":\"" + username + "\",\"password\":\"" + password
				+ "\",\"fullname\":\"" + username + "\"}"), "$.data.id");
	}
}
