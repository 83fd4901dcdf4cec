/*
 * Handles user accounts under /api/user. The admin endpoints for create, update, delete, password,
 * roles and lookup each require a user:* authority. Two self-service endpoints, info and password,
 * carry no authority check and instead act on the User kept in the HTTP session under "user". Both
 * paths pass their DTO to UserService.update.
 */
package cn.elrotec.perm.controller;

import cn.elrotec.base.dto.PageResult;
import cn.elrotec.base.dto.ResultDto;
import cn.elrotec.base.dto.SingleResult;
import cn.elrotec.perm.dto.UserCreateDto;
import cn.elrotec.perm.dto.UserDto;
import cn.elrotec.perm.dto.UserPasswordDto;
import cn.elrotec.perm.dto.UserUpdateDto;
import cn.elrotec.perm.entity.User;
import cn.elrotec.perm.service.UserService;

import java.util.Set;

import javax.servlet.http.HttpSession;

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
@RequestMapping("/api/user")
public class UserRestController {

    @Autowired
    UserService userService;

    @PostMapping("/info")
    public ResultDto info(@RequestBody UserUpdateDto dto, HttpSession session) {
        SingleResult<UserDto> result = new SingleResult<>();
        User user = (User) session.getAttribute("user");
        if (user != null) {
            // Any id in the body is overwritten, so a caller can only change the user stored in
            // their own session.
            dto.setId(user.getId());
            userService.update(dto);
            // The session's User copy gets the same values, so later reads of the session show the
            // new name, phone and email without a reload.
            user.setFullname(dto.getFullname());
            user.setPhone(dto.getPhone());
            user.setEmail(dto.getEmail());
        } else {
            // A code of -1 means the session holds no user, and nothing was updated.
            result.setCode(-1);
        }
        return result;
    }

    @PostMapping("/password")
    public ResultDto pwd(@RequestBody UserPasswordDto dto, HttpSession session) {
        SingleResult<UserDto> result = new SingleResult<>();
        User user = (User) session.getAttribute("user");
        if (user != null) {
            dto.setId(user.getId());
            userService.update(dto);
        } else {
            result.setCode(-1);
        }
        return result;
    }

    @PostMapping("")
    @PreAuthorize("hasAuthority('user:add')")
    public ResultDto create(@RequestBody UserCreateDto dto) {
        SingleResult<UserDto> result = new SingleResult<>();
        // The reply carries the UserDto returned by create.
        result.setData(userService.create(dto));
        return result;
    }

    @DeleteMapping("/{id}")
    @PreAuthorize("hasAuthority('user:delete')")
    public ResultDto delete(@PathVariable("id") long id) {
        userService.delete(id);
        SingleResult<UserDto> result = new SingleResult<>();
        return result;
    }

    @PutMapping("/{id}")
    @PreAuthorize("hasAuthority('user:modify')")
    public ResultDto update(@PathVariable("id") long id, @RequestBody UserUpdateDto dto) {
        SingleResult<UserDto> result = new SingleResult<>();
        // The path id wins over any id in the body.
        dto.setId(id);
        userService.update(dto);
        return result;
    }

    @PutMapping("/{id}/password")
    @PreAuthorize("hasAuthority('user:modify')")
    public ResultDto password(@PathVariable("id") long id, @RequestBody UserPasswordDto dto) {
        SingleResult<UserDto> result = new SingleResult<>();
        dto.setId(id);
        userService.update(dto);
        return result;
    }

    @GetMapping("/{id}/role")
    @PreAuthorize("hasAuthority('user:role:view')")
    public ResultDto getRoles(@PathVariable("id") long id) {
        // Returns the role data from UserService.getRole as it is.
        PageResult<String> result = userService.getRole(id);
        return result;
    }

    @PutMapping("/{id}/role")
    @PreAuthorize("hasAuthority('user:role:modify')")
    public ResultDto putRoles(@PathVariable("id") long id, @RequestBody Set<Long> roles) {
        // Repeated role ids in the body collapse into the Set before setRole is called.
        PageResult<String> result = userService.setRole(id, roles);
        return result;
    }

    @GetMapping("/{id}")
    @PreAuthorize("hasAuthority('user:view')")
    public ResultDto find(@PathVariable("id") String id) {
        // A non-numeric id throws NumberFormatException.
        UserDto dto = userService.find(Long.valueOf(id));
        SingleResult<UserDto> result = new SingleResult<>(dto);
        return result;
    }

    @GetMapping("")
    @PreAuthorize("hasAuthority('user:view')")
    public ResultDto list(@RequestParam(name = "page", defaultValue = "1") Integer page,
                          @RequestParam(name = "limit", defaultValue = "100") Integer count) {
        // A page below 1 is clamped to 1; count is passed through.
        if (page < 1) page = 1;
        return userService.list(page, count);
    }

}
