/*
 * Drives role CRUD and a role's permission and menu assignments through the REST API as the admin.
 */
package cn.elrotec;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;

class RoleRestTest extends ApiTest {

	@Test
	void roleJobs() throws Exception {
		MockHttpSession admin = admin();
		// The answer must show type 1 although the request sent type 0.
		long id = read(call(admin, post("/api/role"), "{\"name\":\"editor\",\"type\":0}")
				.andExpect(jsonPath("$.data.type").value(1)), "$.data.id");
		call(admin, put("/api/role/" + id), "{\"name\":\"writer\"}");
		call(admin, get("/api/role/" + id)).andExpect(jsonPath("$.data.name").value("writer"));
		call(admin, get("/api/role")).andExpect(jsonPath("$.data[*].name", hasItem("writer")));

		// The role is linked to a user, a permission and a menu before it is deleted, so the
		// delete has to work while links exist.
		long user = createUser(admin, "henry", "pw");
		call(admin, put("/api/user/" + user + "/role"), "[" + id + "]");
		call(admin, put("/api/role/" + id + "/perm"), "[15]");
		call(admin, put("/api/role/" + id + "/menu"), "[1]");
		call(admin, delete("/api/role/" + id)).andExpect(jsonPath("$.code").value(0));
		call(admin, get("/api/role/" + id)).andExpect(jsonPath("$.data").isEmpty());
		// The user's role list is empty afterwards, so deleting the role removed its user links
		// too.
		call(admin, get("/api/user/" + user + "/role")).andExpect(jsonPath("$.count").value(0));
	}

	@Test
	void rolePermissionsAndMenus() throws Exception {
		MockHttpSession admin = admin();
		long id = read(call(admin, post("/api/role"), "{\"name\":\"checker\"}"), "$.data.id");
		// A new role sees all 20 permissions, with none checked; checkArr is compared as the
		// string '1'.
		call(admin, get("/api/role/" + id + "/perm")).andExpect(jsonPath("$.count").value(20))
				.andExpect(jsonPath("$.data[?(@.checkArr == '1')]").isEmpty());

		// Setting permissions answers the names of the permissions set, not their ids.
		call(admin, put("/api/role/" + id + "/perm"), "[1,7]")
				.andExpect(jsonPath("$.data", containsInAnyOrder("system:log:login:view", "role:view")));
		// A second set replaces the first, so afterwards only 7 and 15 are checked and 1 is not.
		call(admin, put("/api/role/" + id + "/perm"), "[7,15]");
		call(admin, get("/api/role/" + id + "/perm"))
				.andExpect(jsonPath("$.data[?(@.checkArr == '1')].id", contains(7, 15)))
				.andExpect(jsonPath("$.data[?(@.id == 15)].parentId", contains(3)));

		// Setting menus answers the menu ids, unlike permissions.
		call(admin, put("/api/role/" + id + "/menu"), "[1,200,201]")
				.andExpect(jsonPath("$.data", containsInAnyOrder(1, 200, 201)));
		call(admin, get("/api/role/" + id + "/menu"))
				.andExpect(jsonPath("$.data[?(@.checkArr == '1')].id", contains(1, 200, 201)))
				.andExpect(jsonPath("$.data[?(@.id == 201)].parentId", contains(200)));
	}
}
