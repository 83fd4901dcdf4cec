/*
 * Manages roles under /api/role: create, update, delete, fetch and page through them. It also
 * reads and sets which permissions and menus a role holds. The read endpoints merge the full
 * catalogue from PermissionService or MenuService with the role's own entries from RoleService.
 * They return flat node lists in which each node is marked checked or unchecked.
 */
package cn.elrotec.perm.controller;

import cn.elrotec.base.dto.PageResult;
import cn.elrotec.base.dto.ResultDto;
import cn.elrotec.base.dto.SingleResult;
import cn.elrotec.perm.dto.DTreeDto;
import cn.elrotec.perm.dto.MenuDto;
import cn.elrotec.perm.dto.PermissionDto;
import cn.elrotec.perm.dto.RoleDto;
import cn.elrotec.perm.service.MenuService;
import cn.elrotec.perm.service.PermissionService;
import cn.elrotec.perm.service.RoleService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/role")
public class RoleRestController {

    @Autowired
    RoleService roleService;

    @Autowired
    private MenuService menuService;

    @Autowired
    private PermissionService permService;


    @PostMapping("")
    @PreAuthorize("hasAuthority('role:add')")
    public ResultDto create(@RequestBody RoleDto dto) {
        SingleResult<RoleDto> result = new SingleResult<>();
        // The reply carries the role returned by create, not the request body.
        result.setData(roleService.create(dto));
        return result;
    }

    @DeleteMapping("/{id}")
    @PreAuthorize("hasAuthority('role:delete')")
    public ResultDto delete(@PathVariable("id") long id) {
        roleService.delete(id);
        SingleResult<RoleDto> result = new SingleResult<>();
        return result;
    }

    @PutMapping("/{id}")
    @PreAuthorize("hasAuthority('role:modify')")
    public ResultDto update(@PathVariable("id") long id, @RequestBody RoleDto dto) {
        SingleResult<RoleDto> result = new SingleResult<>();
        // The id in the path replaces any id sent in the body, so the URL decides which role gets
        // updated.
        dto.setId(id);
        roleService.update(dto);
        return result;
    }

    @GetMapping("/{id}")
    @PreAuthorize("hasAuthority('role:view')")
    public ResultDto find(@PathVariable("id") String id) {
        // A non-numeric id throws NumberFormatException before the service is called.
        RoleDto dto = roleService.find(Long.valueOf(id));
        SingleResult<RoleDto> result = new SingleResult<>(dto);
        return result;
    }

    @GetMapping("/{id}/perm")
    @PreAuthorize("hasAuthority('role:perm:view')")
    public ResultDto getPerms(@PathVariable("id") long id) {

        // Every permission in the catalogue becomes one node, with its group id as the parent. A
        // permission the role holds is marked by checkArr "1", all others by "0". For example, if
        // the role holds only "user:view", just that node gets "1".
        List<PermissionDto> allPerm = permService.getAllPermission();
        List<String> names = roleService.getPermission(id).getData();

        PageResult<DTreeDto> result = new PageResult<>();
        List<DTreeDto> dtos = new ArrayList<>();
        DTreeDto dto;
        for (PermissionDto perm : allPerm) {
            dto = new DTreeDto();
            dto.setId(perm.getId());
            dto.setParentId(perm.getGroupId());
            dto.setTitle(perm.getTitle());

            // Matching here uses the permission name, while putPerms takes numeric ids. Each check
            // scans the whole name list.
            if (names.contains(perm.getName())) {
                dto.setCheckArr("1");
            } else {
                dto.setCheckArr("0");
            }

            dtos.add(dto);
        }
        result.setData(dtos);
        result.setCount(dtos.size());
        result.setSize(dtos.size());
        return result;
    }

    @PutMapping("/{id}/perm")
    @PreAuthorize("hasAuthority('role:perm:modify')")
    public ResultDto putPerms(@PathVariable("id") long id, @RequestBody Set<Long> perms) {
        // Using a Set drops repeated ids from the body before they reach setPermission. The
        // service result is returned as it is.
        PageResult<String> result = roleService.setPermission(id, perms);
        return result;
    }

    @GetMapping("/{id}/menu")
    @PreAuthorize("hasAuthority('role:menu:view')")
    public ResultDto getMenus(@PathVariable("id") long id) {

        // Same layout as getPerms, but for menus: each node's parent is the menu's parentId, and
        // checked state is matched on menu id instead of name.
        List<MenuDto> allMenu = menuService.getAllMenu();
        List<Long> ids = roleService.getMenu(id).getData();

        PageResult<DTreeDto> result = new PageResult<>();
        List<DTreeDto> dtos = new ArrayList<>();
        DTreeDto dto;
        for (MenuDto menu : allMenu) {
            dto = new DTreeDto();
            dto.setId(menu.getId());
            dto.setParentId(menu.getParentId());
            dto.setTitle(menu.getName());

            if (ids.contains(dto.getId())) {
                dto.setCheckArr("1");
            } else {
                dto.setCheckArr("0");
            }

            dtos.add(dto);
        }
        result.setData(dtos);
        result.setCount(dtos.size());
        // count and size both equal the size of the whole catalogue; this list is not paged.
        result.setSize(dtos.size());
        return result;
    }

    @PutMapping("/{id}/menu")
    @PreAuthorize("hasAuthority('role:menu:modify')")
    public ResultDto putMenus(@PathVariable("id") long id, @RequestBody Set<Long> menus) {
        // Repeated menu ids in the body collapse into the Set, and RoleService's result is
        // returned unchanged.
        PageResult<Long> result = roleService.setMenu(id, menus);
        return result;
    }

    @GetMapping("")
    @PreAuthorize("hasAuthority('role:view')")
    public ResultDto list(@RequestParam(name = "page", defaultValue = "1") Integer page,
                          @RequestParam(name = "limit", defaultValue = "100") Integer count) {
        // A page below 1 is raised to 1 before paging.
        if (page < 1) page = 1;
        return roleService.list(page, count);
    }
}
