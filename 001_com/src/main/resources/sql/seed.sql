-- Rows the jobs assume. Run at every start after Hibernate made the tables: a row that is already
-- there fails its insert and is left as it is (continueOnError).

-- the super administrator (user id 0), log-in name admin, password admin (MD5)
INSERT INTO t_pm_user (user_id, sso, pw, name, title, email, user_status) VALUES (0, 'admin', '21232f297a57a5a743894a0e4a801fc3', 'Administrator', 'Super administrator', 'admin@localhost', '1');

-- the root organisation and the only operation the grants use
INSERT INTO t_pm_organization (org_id, parent_id, name, org_code, org_type, remark, is_leaf, org_status) VALUES (0, -1, 'Organisation', 'ROOT', '0', 'root', '0', '1');
INSERT INTO t_pm_operation (operation_id, name, remark) VALUES (1, 'access', 'access to a module');

-- the default counter that gives sequences their ids
INSERT INTO t_common_seq (id, name, min, length, next, rules) VALUES (1, 'seq_generator_id', 1, 10, 2, NULL);

-- dictionary: root 0, then one parent per code the screens read, then its items
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (0, -1, 'root', 'Dictionary', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (1, 0, 'user_status', 'User status', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (2, 1, '1', 'Active', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (3, 1, '0', 'Inactive', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (4, 0, 'yes_or_no', 'Yes or no', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (5, 4, '1', 'Yes', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (6, 4, '0', 'No', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (7, 0, 'module_type', 'Module type', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (8, 7, '1', 'Function', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (9, 7, '0', 'Menu', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (10, 0, 'module_status', 'Module status', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (11, 10, '1', 'Active', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (12, 10, '0', 'Inactive', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (13, 0, 'org_status', 'Organisation status', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (14, 13, '1', 'Active', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (15, 13, '0', 'Inactive', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (16, 0, 'field_type', 'Field type', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (17, 16, 'text', 'Text box', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (18, 16, 'button', 'Button', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (19, 16, 'column', 'Grid column', '1');

-- modules: the root 0, one menu per area, one module per screen; names are message keys
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (0, -1, 'module.root', '0', NULL, '1', '0', '0', 0, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (1, 0, 'module.pm', '0', NULL, '1', '0', '0', 1, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (2, 0, 'module.common', '0', NULL, '1', '0', '0', 2, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (3, 0, 'module.sm', '0', NULL, '1', '0', '0', 3, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (4, 0, 'module.rp', '0', NULL, '1', '0', '0', 4, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (5, 0, 'module.wf', '0', NULL, '1', '0', '0', 5, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (11, 1, 'module.pm.user', '1', '/pm/user/user!forQuery.action', '1', '1', '0', 1, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (12, 1, 'module.pm.role', '1', '/pm/role/role!forQuery.action', '1', '1', '0', 2, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (13, 1, 'module.pm.group', '1', '/pm/group/group!forQuery.action', '1', '1', '0', 3, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (14, 1, 'module.pm.module', '1', '/pm/module/module!forQuery.action', '1', '1', '0', 4, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (15, 1, 'module.pm.org', '1', '/pm/org/organization!forQuery.action', '1', '1', '0', 5, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (16, 1, 'module.pm.opt', '1', '/pm/opt/operation!forQuery.action', '1', '1', '0', 6, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (17, 1, 'module.pm.field', '1', '/pm/field/field!forQuery.action', '1', '1', '0', 7, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (21, 2, 'module.common.seq', '1', '/common/seq/seq!forQuery.action', '1', '1', '0', 1, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (22, 2, 'module.common.form', '1', '/form/form!forDesign.action', '1', '1', '0', 2, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (31, 3, 'module.sm.server', '1', '/sm/server/server!forQuery.action', '1', '1', '0', 1, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (32, 3, 'module.sm.datasource', '1', '/sm/datasource/datasource!forQuery.action', '1', '1', '0', 2, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (33, 3, 'module.sm.appserver', '1', '/sm/appserver/appserver!forQuery.action', '1', '1', '0', 3, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (41, 4, 'module.rp.definition', '1', '/genpact/definition/definition!forQuery.action', '1', '1', '0', 1, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (42, 4, 'module.rp.parameter', '1', '/genpact/parameter/parameter!forQuery.action', '1', '1', '0', 2, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (43, 4, 'module.rp.authorization', '1', '/genpact/authorization/authorization!forQuery.action', '1', '1', '0', 3, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (44, 4, 'module.rp.folder', '1', '/genpact/folder/folder!forQuery.action', '1', '1', '0', 4, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (51, 5, 'module.wf.procdef', '1', '/wf/procdef/procdef!forQuery.action', '1', '1', '0', 1, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (52, 5, 'module.wf.taskinst', '1', '/wf/taskinst/taskinst!forQuery.action', '1', '1', '0', 2, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (53, 5, 'module.wf.emailtemp', '1', '/wf/emailtemp/emailtemp!forQuery.action', '1', '1', '0', 3, '1');
INSERT INTO t_pm_module (module_id, parent_id, name, is_leaf, path, sys_module, privilege_module, index_page, order_num, module_status) VALUES (54, 5, 'module.wf.bizprocmap', '1', '/genpact/bizprocmap/bizprocmap!forQuery.action', '1', '1', '0', 4, '1');

-- dictionary of system management: types of log databases (DBToolkit) and operators of the
-- advanced query-string conditions (the value is put into the SQL)
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (401, 0, 'db_type', 'Database type', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (402, 401, '0', 'ORACLE', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (403, 401, '1', 'MYSQL', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (404, 401, '2', 'SQLSERVER', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (405, 0, 'operator_type', 'Operator', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (406, 405, '0', '=', '1');
INSERT INTO t_common_dic (id, parent_id, code, value, status) VALUES (407, 405, '1', 'like', '1');
