/*
 * Checks user administration through the REST API: create, read, update, list and delete, paging
 * in id order, password resets by the admin, and a signed-in user editing their own info and
 * password. Users are made with createUser as the admin; each password change is proved by signing
 * in with login, which fails the test unless sign-in succeeds. The last test checks that a role's
 * permissions decide what its users may call.
 */
package cn.elrotec;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.elrotec.perm.dao.UserDao;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

class UserRestTest extends ApiTest {

	@Autowired
	UserDao userDao;

	@Test
	void userJobs() throws Exception {
		MockHttpSession admin = admin();
		long id = createUser(admin, "carol", "pw");
		// The password must not be in the answer, and the stored value must differ from the plain
		// text, so it was encoded.
		call(admin, get("/api/user/" + id)).andExpect(jsonPath("$.data.username").value("carol"))
				.andExpect(jsonPath("$.data.password").doesNotExist());
		assertNotEquals("pw", userDao.findById(id).orElseThrow().getPassword());
		// The body has no phone, so the update writes the phone as null.
		call(admin, put("/api/user/" + id), "{\"fullname\":\"Carol\",\"email\":\"c@example.com\"}");
		call(admin, get("/api/user/" + id)).andExpect(jsonPath("$.data.fullname").value("Carol"))
				.andExpect(jsonPath("$.data.email").value("c@example.com"));
		// A limit of 100 puts carol on the first page.
		call(admin, get("/api/user?page=1&limit=100")).andExpect(jsonPath("$.data[*].username", hasItem("carol")));

		// A role link is added first, so the delete must remove the user's role links as well.
		call(admin, put("/api/user/" + id + "/role"), "[1]");
		call(admin, delete("/api/user/" + id)).andExpect(jsonPath("$.code").value(0));
		call(admin, get("/api/user/" + id)).andExpect(jsonPath("$.data").isEmpty());
		call(admin, get("/api/user")).andExpect(jsonPath("$.data[*].username", not(hasItem("carol"))));
	}

	@Test
	void listPagesInIdOrder() throws Exception {
		MockHttpSession admin = admin();
		long id = createUser(admin, "dave", "pw");
		// The count is the total number of users, so page number "all" with limit 1 is the last
		// page; with 5 users, page 5 holds the user with the highest id, dave, made just before.
		long all = read(call(admin, get("/api/user")), "$.count");
		call(admin, get("/api/user?page=" + all + "&limit=1")).andExpect(jsonPath("$.count").value(all))
				.andExpect(jsonPath("$.size").value(1)).andExpect(jsonPath("$.data[0].id").value(id));
	}

	@Test
	void adminResetsPassword() throws Exception {
		MockHttpSession admin = admin();
		long id = createUser(admin, "erin", "old");
		call(admin, put("/api/user/" + id + "/password"), "{\"password\":\"new\"}");
		login("erin", "new");
		// Once the password is reset, the old one gets 401.
		call(new MockHttpSession(), post("/login").param("username", "erin").param("password", "old"))
				.andExpect(status().isUnauthorized());
	}

	@Test
	void signedInUserChangesOwnInfoAndPassword() throws Exception {
		MockHttpSession admin = admin();
		long id = createUser(admin, "frank", "old");
		MockHttpSession frank = login("frank", "old");
		// The body names id 1, yet only frank's record changes and user 1 keeps "Administrator",
		// so the endpoint acts on the signed-in user, not the id in the body.
		call(frank, post("/api/user/info"), "{\"id\":1,\"fullname\":\"Frank F\",\"phone\":\"123\"}")
				.andExpect(jsonPath("$.code").value(0));
		call(admin, get("/api/user/" + id)).andExpect(jsonPath("$.data.fullname").value("Frank F"));
		call(admin, get("/api/user/1")).andExpect(jsonPath("$.data.fullname").value("Administrator"));
		// The same holds for the password: frank signs in with the new one and admin still signs
		// in with its old one.
		call(frank, post("/api/user/password"), "{\"id\":1,\"password\":\"new\"}").andExpect(jsonPath("$.code").value(0));
		login("frank", "new");
		login("admin", "admin");
	}

	@Test
	void assignedRoleGivesItsAuthorities() throws Exception {
		MockHttpSession admin = admin();
		call(admin, get("/api/user/1/role")).andExpect(jsonPath("$.data[0]").value("Administrator"));
		long role = read(call(admin, post("/api/role"), "{\"name\":\"auditor\"}"), "$.data.id");
		// With only permission 15, grace below may list users but not roles.
		call(admin, put("/api/role/" + role + "/perm"), "[15]");
		long id = createUser(admin, "grace", "pw");
		call(admin, put("/api/user/" + id + "/role"), "[" + role + "]").andExpect(jsonPath("$.data[0]").value("auditor"));
		call(admin, get("/api/user/" + id + "/role")).andExpect(jsonPath("$.count").value(1))
				.andExpect(jsonPath("$.data[0]").value("auditor"));

		MockHttpSession grace = login("grace", "pw");
		call(grace, get("/api/user")).andExpect(status().isOk());
		call(grace, get("/api/role")).andExpect(status().isForbidden());
	}
}
