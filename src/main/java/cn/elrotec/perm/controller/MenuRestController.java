/*
 * Builds the signed-in user's navigation menu as a tree of up to three levels, and serves the full
 * menu tree. getMenu turns the authenticated username into a User and fetches that user's flat
 * menu list. It then moves entries out of that list into roots, their children and their
 * grandchildren.
 */
package cn.elrotec.perm.controller;

import cn.elrotec.base.dto.PageResult;
import cn.elrotec.base.dto.ResultDto;
import cn.elrotec.perm.dto.MenuDto;
import cn.elrotec.perm.entity.User;
import cn.elrotec.perm.service.MenuService;
import cn.elrotec.perm.service.UserService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/menu")
public class MenuRestController {

    @Autowired
    private MenuService menuService;

    @Autowired
    private UserService userService;

    @GetMapping("")
    public ResultDto getMenu(Authentication authentication) {
        // This assumes the principal is a UserDetails; any other principal type throws
        // ClassCastException.
        UserDetails principal = (UserDetails) authentication.getPrincipal();
        String username = principal.getUsername();

        User user = userService.find(username);

        List<MenuDto> menus = userService.getMenu(user.getId());
        List<MenuDto> dtos = new ArrayList<>();
        // Entries whose parent id is 0 become roots. After a remove, later items shift left, so
        // idx only moves on when nothing was removed. Example: with [A(p0), B(p0), C(p5)], A is
        // removed at 0, B moves to 0 and is removed, then C sits at 0, idx becomes 1 and the loop
        // ends.
        for (int idx = 0; idx < menus.size(); ) {
            if (menus.get(idx).getParentId() == 0) {
                dtos.add(menus.get(idx));
                menus.remove(idx);
                continue;
            }
            idx++;
        }

        // Each pass takes one root's direct children out of the remaining list. Later roots
        // therefore never scan entries that are already placed.
        for (MenuDto dto : dtos) {
            List<MenuDto> secDtos = new ArrayList<>();
            for (int idx = 0; idx < menus.size(); ) {
                if (menus.get(idx).getParentId() == dto.getId()) {
                    secDtos.add(menus.get(idx));
                    menus.remove(idx);
                    continue;
                }
                idx++;
            }

            // The third level is the deepest built. Entries nested deeper, or whose parent is not
            // in the user's list, stay in menus and are left out of the reply.
            for (MenuDto secdto : secDtos) {
                List<MenuDto> thirdDtos = new ArrayList<>();
                for (int idx = 0; idx < menus.size(); ) {
                    if (menus.get(idx).getParentId() == secdto.getId()) {
                        thirdDtos.add(menus.get(idx));
                        menus.remove(idx);
                        continue;
                    }
                    idx++;
                }
                secdto.setChildren(thirdDtos);
            }
            dto.setChildren(secDtos);
        }


        PageResult<MenuDto> result = new PageResult<>();
        result.setData(dtos);
        // count and size hold the number of roots only, not every node in the tree.
        result.setCount(dtos.size());
        result.setSize(dtos.size());
        return result;
    }

    @GetMapping("/tree")
    @PreAuthorize("hasAuthority('role:menu:view')")
    public ResultDto tree() {
        return menuService.getMenuTree();
    }

}
