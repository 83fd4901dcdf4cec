package cn.elrotec.perm.service;

import cn.elrotec.base.dto.PageResult;
import cn.elrotec.perm.dao.MenuDao;
import cn.elrotec.perm.dto.MenuDto;
import cn.elrotec.perm.entity.Menu;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MenuService {

	@Autowired
	MenuDao menuDao;

	public List<MenuDto> getAllMenu() {
		return menuDao.getMenuTree().stream().map(MenuService::toDto).collect(Collectors.toList());
	}

	/**
	 * The displayed top menus, each with its displayed sub-menus as children, down every level.
	 */
	public PageResult<MenuDto> getMenuTree() {
		List<MenuDto> menus = menuDao.getMainMenu().stream().map(this::withChildren).collect(Collectors.toList());
		return new PageResult<>(menus, menus.size());
	}

	private MenuDto withChildren(Menu menu) {
		MenuDto dto = toDto(menu);
		dto.setChildren(menuDao.getSubMenu(menu.getId()).stream().map(this::withChildren).collect(Collectors.toList()));
		return dto;
	}

	/**
	 * A menu without a parent is a top menu, as in MenuDao.getMainMenu: its parentId is 0.
	 */
	static MenuDto toDto(Menu menu) {
		MenuDto dto = new MenuDto();
		BeanUtils.copyProperties(menu, dto);
		dto.setParentId(menu.getParent() == null ? 0 : menu.getParent());
		return dto;
	}
}
