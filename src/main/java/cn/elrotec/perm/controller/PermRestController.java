/*
 * Returns the permission tree at /api/perm/tree to callers holding role:perm:view, exactly as
 * PermissionService.getPermissionTree builds it.
 */
package cn.elrotec.perm.controller;

import cn.elrotec.base.dto.ResultDto;
import cn.elrotec.perm.service.PermissionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/perm")
public class PermRestController {

    @Autowired
    private PermissionService permService;


    @GetMapping("/tree")
    @PreAuthorize("hasAuthority('role:perm:view')")
    public ResultDto tree() {
        return permService.getPermissionTree();
    }

}
