/*
 * Reads, pages and deletes operation records through OperatorLogDao, converting each OperatorLog
 * to OperatorLogDto by copying properties of matching names.
 */
package cn.elrotec.perm.service;

import cn.elrotec.base.dto.PageResult;
import cn.elrotec.perm.dao.OperatorLogDao;
import cn.elrotec.perm.dto.OperatorLogDto;
import cn.elrotec.perm.entity.OperatorLog;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class OperatorLogService {

	@Autowired
	OperatorLogDao operatorLogDao;

	public OperatorLogDto find(long id) {
		// Answers null when no row has the id.
		return operatorLogDao.findById(id).map(this::toDto).orElse(null);
	}

	public void delete(long id) {
		operatorLogDao.deleteById(id);
	}

	/**
	 * Page 1 is the first, in id order; only rows equal to every field that the filter sets.
	 */
	public PageResult<OperatorLogDto> list(OperatorLogDto filter, int page, int count) {
		OperatorLog probe = new OperatorLog();
		// Null filter fields add no condition under the default matcher of Example.of, so an empty
		// filter returns all rows.
		BeanUtils.copyProperties(filter, probe);
		Page<OperatorLogDto> rows = operatorLogDao.findAll(Example.of(probe), PageRequest.of(page - 1, count, Sort.by("id")))
				.map(this::toDto);
		// count is the number of all matches: 45 matches on page 3 of 20 give size 5 and count 45.
		return new PageResult<>(rows.getContent(), rows.getTotalElements());
	}

	private OperatorLogDto toDto(OperatorLog entity) {
		OperatorLogDto dto = new OperatorLogDto();
		BeanUtils.copyProperties(entity, dto);
		return dto;
	}
}
