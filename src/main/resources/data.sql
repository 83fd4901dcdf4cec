INSERT INTO sys_user (username, password, fullname) VALUES ('admin', '$2a$10$Z1fn3QPut7njZhgykmzame1SfLbmJEU0xHftnerF3YUTRXg4ziijC', 'Administrator');
INSERT INTO role (name, type) VALUES ('Administrator', 0);
INSERT INTO user_role (user_id, role_id) VALUES (1, 1);

INSERT INTO permission_group (id, title) VALUES (1, 'Logs'), (2, 'Roles'), (3, 'Users');
INSERT INTO permission (id, name, title, group_id) VALUES
(1, 'system:log:login:view', 'View login logs', 1),
(2, 'system:log:login:delete', 'Delete login logs', 1),
(3, 'system:log:operate:view', 'View operation logs', 1),
(4, 'system:log:operate:delete', 'Delete operation logs', 1),
(5, 'system:log:visit:view', 'View visit logs', 1),
(6, 'system:log:visit:delete', 'Delete visit logs', 1),
(7, 'role:view', 'View roles', 2),
(8, 'role:add', 'Add roles', 2),
(9, 'role:modify', 'Modify roles', 2),
(10, 'role:delete', 'Delete roles', 2),
(11, 'role:perm:view', 'View role permissions', 2),
(12, 'role:perm:modify', 'Modify role permissions', 2),
(13, 'role:menu:view', 'View role menus', 2),
(14, 'role:menu:modify', 'Modify role menus', 2),
(15, 'user:view', 'View users', 3),
(16, 'user:add', 'Add users', 3),
(17, 'user:modify', 'Modify users', 3),
(18, 'user:delete', 'Delete users', 3),
(19, 'user:role:view', 'View user roles', 3),
(20, 'user:role:modify', 'Modify user roles', 3);
INSERT INTO role_permission (role_id, permission_id) VALUES
(1, 1), (1, 2), (1, 3), (1, 4), (1, 5), (1, 6), (1, 7), (1, 8), (1, 9), (1, 10),
(1, 11), (1, 12), (1, 13), (1, 14), (1, 15), (1, 16), (1, 17), (1, 18), (1, 19), (1, 20);

INSERT INTO menu (id, name, url, parent_id, idx, display) VALUES
(1, 'System', NULL, 0, 1, 1),
(2, 'Permissions', NULL, 1, 2, 1),
(3, 'Users', '/user', 2, 3, 1),
(4, 'Roles', '/role', 2, 4, 1),
(200, 'Logs', NULL, 1, 5, 1),
(201, 'Login log', '/log/login', 200, 6, 1),
(202, 'Operation log', '/log/operation', 200, 7, 1),
(203, 'Visit log', '/log/visit', 200, 8, 1);
INSERT INTO role_menu (role_id, menu_id) VALUES (1, 1), (1, 2), (1, 3), (1, 4), (1, 200), (1, 201), (1, 202), (1, 203);
