create table sys_encrypt (id bigint primary key, user_id bigint, rng_algorithm varchar(64), provider varchar(64),
    secret_key varchar(512), key_size int, iv varchar(64), cipher_model varchar(64), sign_key varchar(4096),
    public_key varchar(4096));
create table sys_map_data (map_type_code varchar(64), from_code varchar(64), fixed_code varchar(64), to_code varchar(64));
create table sys_config (code varchar(64) primary key, value varchar(1024));
create table sys_dict_data (dict_type_code varchar(64), code varchar(64), name varchar(255));
create table sys_location (code varchar(64) primary key, name varchar(255));
