insert into sys_encrypt values (1, 7, 'SHA1PRNG', 'SUN', 's1', 128, 'iv', 'AES', null, null),
    (2, 8, 'SHA1PRNG', 'SUN', 's2', 128, ' ', 'AES', null, null);
insert into sys_map_data values ('m', 'a', 'f', 't');
insert into sys_config values ('c', 'v');
insert into sys_dict_data values ('sex', '1', 'male'), ('sex', '2', 'female');
insert into sys_location values ('110000', 'Beijing');
