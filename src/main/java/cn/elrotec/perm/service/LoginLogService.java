/*
 * Writes, reads, pages and deletes sign-in records: each method goes through LoginLogDao and
 * converts between LoginLog and LoginLogDto by copying properties of matching names.
 */
package cn.elrotec.perm.service;

import cn.elrotec.base.dto.PageResult;
import cn.elrotec.perm.dao.LoginLogDao;
import cn.elrotec.perm.dto.LoginLogDto;
import cn.elrotec.perm.entity.LoginLog;

import java.util.Date;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class LoginLogService {

	@Autowired
	LoginLogDao loginLogDao;

	public void create(LoginLogDto dto) {
		LoginLog entity = new LoginLog();
		BeanUtils.copyProperties(dto, entity);
		// Overwrites any time the dto carried, so the stored time is when the record is saved.
		entity.setTime(new Date());
		loginLogDao.save(entity);
	}

	public LoginLogDto find(long id) {
		return loginLogDao.findById(id).map(this::toDto).orElse(null);
	}

	public void delete(long id) {
		loginLogDao.deleteById(id);
	}

	/**
	 * Page 1 is the first, in id order; only rows equal to every field that the filter sets.
	 */
	public PageResult<LoginLogDto> list(LoginLogDto filter, int page, int count) {
		LoginLog probe = new LoginLog();
		// Null filter fields add no condition under the default matcher of Example.of.
		BeanUtils.copyProperties(filter, probe);
		// PageRequest counts from 0: page 2 with count 10 yields rows 11 to 20; a page or count
		// below 1 makes it throw.
		Page<LoginLogDto> rows = loginLogDao.findAll(Example.of(probe), PageRequest.of(page - 1, count, Sort.by("id")))
				.map(this::toDto);
		return new PageResult<>(rows.getContent(), rows.getTotalElements());
	}

	private LoginLogDto toDto(LoginLog entity) {
		LoginLogDto dto = new LoginLogDto();
		BeanUtils.copyProperties(entity, dto);
		return dto;
	}
}
