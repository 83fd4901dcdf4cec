/*
 * Serves operation log records under /api/log/operation with the same four actions as the other
 * log controllers: single delete, batch delete, lookup and paged listing. Each action is guarded
 * by a system:log:operate authority and passes the work to OperatorLogService. Replies are wrapped
 * in the base result types.
 */
package cn.elrotec.perm.controller;

import cn.elrotec.base.dto.Result;
import cn.elrotec.base.dto.ResultDto;
import cn.elrotec.base.dto.SingleResult;
import cn.elrotec.perm.dto.OperatorLogDto;
import cn.elrotec.perm.service.OperatorLogService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/log/operation")
public class OperatorLogRestController {

    @Autowired
    OperatorLogService operatorService;

    @DeleteMapping("/{id}")
    @PreAuthorize("hasAuthority('system:log:operate:delete')")
    public ResultDto delete(@PathVariable("id") long id) {
        operatorService.delete(id);
        // An empty SingleResult is returned; any failure in delete comes out as an exception, not
        // as this reply.
        SingleResult<OperatorLogDto> result = new SingleResult<>();
        return result;
    }

    @GetMapping("/{id}")
    @PreAuthorize("hasAuthority('system:log:operate:view')")
    public ResultDto find(@PathVariable("id") String id) {
        // Long.valueOf throws NumberFormatException when the path segment is not numeric.
        OperatorLogDto dto = operatorService.find(Long.valueOf(id));
        SingleResult<OperatorLogDto> result = new SingleResult<>(dto);
        return result;
    }


    @GetMapping("")
    @PreAuthorize("hasAuthority('system:log:operate:view')")
    public ResultDto list(OperatorLogDto dto,
                          @RequestParam(name = "page", defaultValue = "1") Integer page,
                          @RequestParam(name = "limit", defaultValue = "100") Integer count) {
        // Pages below 1 are clamped to 1, for example -2 becomes 1. The limit is not checked here.
        if (page < 1) page = 1;
        return operatorService.list(dto, page, count);
    }

    @PutMapping("/delete")
    @PreAuthorize("hasAuthority('system:log:operate:delete')")
    public ResultDto delete(@RequestBody List<Long> ids) {
        // Each id is unboxed to long, so a null element in the body throws NullPointerException.
        // Ids already handled by then stay deleted as far as this loop is concerned.
        for (long id : ids) {
            operatorService.delete(id);
        }
        return Result.success();
    }

}
