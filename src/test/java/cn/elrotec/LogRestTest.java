/*
 * Checks the visit, operation and login log endpoints through one shared routine. Each test writes
 * two rows that match a filter among rows that don't, then logJobs lists, filters, pages, finds
 * and deletes them. Visit and operation rows are saved directly through their DAOs; login rows
 * come from real sign-ins and are found by their user agent.
 */
package cn.elrotec;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.greaterThan;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.elrotec.base.dao.VisitLogDao;
import cn.elrotec.base.entity.VisitLog;
import cn.elrotec.perm.dao.LoginLogDao;
import cn.elrotec.perm.dao.OperatorLogDao;
import cn.elrotec.perm.entity.LoginLog;
import cn.elrotec.perm.entity.OperatorLog;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

class LogRestTest extends ApiTest {

	@Autowired
	VisitLogDao visitLogDao;

	@Autowired
	LoginLogDao loginLogDao;

	@Autowired
	OperatorLogDao operatorLogDao;

	/**
	 * Lists, filters, pages, finds and deletes the two rows with the given ids, the only rows
	 * that the filter matches; the log holds other rows too.
	 */
	private void logJobs(String url, String filter, long first, long second) throws Exception {
		MockHttpSession admin = admin();
		// More than two rows, because the log also holds rows that the filter excludes.
		call(admin, get(url)).andExpect(jsonPath("$.count", greaterThan(2)));
		// The ids are cast to int because JsonPath reads small numbers as Integer; contains also
		// checks that first comes before second.
		call(admin, get(url + "?" + filter)).andExpect(jsonPath("$.count").value(2))
				.andExpect(jsonPath("$.data[*].id", contains((int) first, (int) second)));
		// With one row per page, page 2 holds the second id while the count stays 2, which shows
		// that pages start at 1 and follow id order.
		call(admin, get(url + "?page=2&limit=1&" + filter)).andExpect(jsonPath("$.count").value(2))
				.andExpect(jsonPath("$.size").value(1)).andExpect(jsonPath("$.data[0].id").value(second));
		call(admin, get(url + "/" + first)).andExpect(jsonPath("$.data.id").value(first));

		call(admin, delete(url + "/" + first)).andExpect(jsonPath("$.code").value(0));
		// Once a row is deleted, finding it answers empty data.
		call(admin, get(url + "/" + first)).andExpect(jsonPath("$.data").isEmpty());
		// The bulk delete takes a JSON array of ids in a PUT body.
		call(admin, put(url + "/delete"), "[" + second + "]").andExpect(jsonPath("$.code").value(0));
		call(admin, get(url + "?" + filter)).andExpect(jsonPath("$.count").value(0));
	}

	private VisitLog visit(String username) {
		VisitLog log = new VisitLog();
		log.setUsername(username);
		log.setUrl("/api/user");
		return visitLogDao.save(log);
	}

	private OperatorLog operation(String username) {
		OperatorLog log = new OperatorLog();
		log.setUsername(username);
		log.setOperation("delete user");
		return operatorLogDao.save(log);
	}

	@Test
	void visitLogJobs() throws Exception {
		// Rows for visitor-a sit between the visitor-b rows, so the filter must skip them.
		visit("visitor-a");
		long first = visit("visitor-b").getId();
		visit("visitor-a");
		logJobs("/api/log/visit", "username=visitor-b", first, visit("visitor-b").getId());
	}

	@Test
	void operationLogJobs() throws Exception {
		operation("operator-a");
		long first = operation("operator-b").getId();
		operation("operator-a");
		logJobs("/api/log/operation", "username=operator-b", first, operation("operator-b").getId());
	}

	@Test
	void loginLogJobs() throws Exception {
		// No XMLHttpRequest header here; the sign-in still writes a login log row carrying this
		// agent.
		for (int i = 0; i < 2; i++) {
			mvc.perform(post("/login").param("username", "admin").param("password", "admin")
					.header("User-Agent", "log-test"));
		}
		// The ids are taken in findAll order, which must match the order of the filtered list
		// checked in logJobs.
		List<Long> ids = loginLogDao.findAll().stream().filter(log -> "log-test".equals(log.getAgent()))
				.map(LoginLog::getId).collect(Collectors.toList());
		logJobs("/api/log/login", "agent=log-test", ids.get(0), ids.get(1));
	}
}
