/*
 * Reads, pages and deletes visit records: each method calls VisitLogDao and turns entities into
 * VisitLogDto through toDto, which copies properties by matching name.
 */
package cn.elrotec.base.service;

import cn.elrotec.base.dao.VisitLogDao;
import cn.elrotec.base.dto.PageResult;
import cn.elrotec.base.dto.VisitLogDto;
import cn.elrotec.base.entity.VisitLog;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class VisitLogService {

	@Autowired
	VisitLogDao visitLogDao;

	public VisitLogDto find(long id) {
		return visitLogDao.findById(id).map(this::toDto).orElse(null);
	}

	public void delete(long id) {
		visitLogDao.deleteById(id);
	}

	/**
	 * Page 1 is the first, in id order; only rows equal to every field that the filter sets.
	 */
	public PageResult<VisitLogDto> list(VisitLogDto filter, int page, int count) {
		VisitLog probe = new VisitLog();
		// Filter fields left null stay null in the probe, and the default matcher of Example.of
		// ignores nulls, so an empty filter lists all rows.
		BeanUtils.copyProperties(filter, probe);
		// PageRequest counts from 0: page 3 with count 20 skips 40 rows and gives rows 41 to 60; a
		// page or count below 1 makes PageRequest.of throw.
		Page<VisitLogDto> rows = visitLogDao.findAll(Example.of(probe), PageRequest.of(page - 1, count, Sort.by("id")))
				.map(this::toDto);
		return new PageResult<>(rows.getContent(), rows.getTotalElements());
	}

	private VisitLogDto toDto(VisitLog entity) {
		VisitLogDto dto = new VisitLogDto();
		BeanUtils.copyProperties(entity, dto);
		return dto;
	}
}
