/*
 * Checks the menu and permission trees against the seed data: the signed-in admin's menu tree, the
 * whole menu tree, the permission tree, and that a menu reachable through two roles is shown once.
 */
package cn.elrotec;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;

class MenuPermTest extends ApiTest {

	@Test
	void signedInUsersMenuTree() throws Exception {
		// The seeded tree has one root, 1, with children 2 and 200; 2 holds 3 and 4, and 200 holds
		// 201, 202 and 203.
		call(admin(), get("/api/menu")).andExpect(jsonPath("$.data[*].id", contains(1)))
				.andExpect(jsonPath("$.data[0].children[*].id", contains(2, 200)))
				.andExpect(jsonPath("$.data[0].children[0].children[*].id", contains(3, 4)))
				.andExpect(jsonPath("$.data[0].children[1].children[*].id", contains(201, 202, 203)));
	}

	@Test
	void menuSharedByTwoRolesIsShownOnce() throws Exception {
		MockHttpSession admin = admin();
		long role = read(call(admin, post("/api/role"), "{\"name\":\"menus\"}"), "$.data.id");
		// This role shares menus 1, 200 and 203 with role 1, which the user also gets below.
		call(admin, put("/api/role/" + role + "/menu"), "[1,200,203,4]");
		long user = createUser(admin, "ivan", "pw");
		call(admin, put("/api/user/" + user + "/role"), "[" + role + ",1]");
		// Each shared menu must appear once in the merged tree, for example 203 under 200.
		call(login("ivan", "pw"), get("/api/menu"))
				.andExpect(jsonPath("$.data[0].children[*].id", contains(2, 200)))
				.andExpect(jsonPath("$.data[0].children[1].children[*].id", contains(201, 202, 203)));
	}

	@Test
	void wholeMenuTree() throws Exception {
		// A count of 1 means the tree has a single root.
		call(admin(), get("/api/menu/tree")).andExpect(jsonPath("$.count").value(1))
				.andExpect(jsonPath("$.data[0].children[*].id", contains(2, 200)))
				.andExpect(jsonPath("$.data[0].children[0].children[*].id", contains(3, 4)))
				.andExpect(jsonPath("$.data[0].children[1].children[*].id", contains(201, 202, 203)));
	}

	@Test
	void permissionTree() throws Exception {
		// The top-level titles come back sorted, and each child carries its parent's id.
		call(admin(), get("/api/perm/tree")).andExpect(jsonPath("$.data[*].title", contains("Logs", "Roles", "Users")))
				.andExpect(jsonPath("$.data[0].children[*].id", contains(1, 2, 3, 4, 5, 6)))
				.andExpect(jsonPath("$.data[2].children[0].parentId").value(3));
	}
}
