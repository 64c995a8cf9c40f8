-- Tables and seed rows of the back end, for PostgreSQL.
-- Run as the service user (IDEAS_DB_SERVICE_SCHEMA) with its schema first in the search path.
-- The properties of a work, the task tree of a timer and its history go with their owner.

create table realm (
	id bigint primary key,
	name varchar(255) not null unique
);

-- ids under 100 are the Quartz schedulers this program creates; the others are plain rows
create table scheduler (
	id bigserial primary key,
	name varchar(255) not null unique,
	state bigint default 0
);
alter sequence scheduler_id_seq restart with 100;

create table scheduler_prop (
	id bigserial primary key,
	scheduler bigint not null references scheduler on delete cascade,
	name varchar(255),
	value varchar(2000)
);

create table configuration (
	id bigserial primary key,
	name varchar(255),
	value varchar(2000)
);

create table family (
	realm bigint,
	id bigint,
	name varchar(255),
	primary key (realm, id)
);

create table class_name (
	realm bigint,
	id bigint,
	name varchar(255),
	value varchar(1000),
	primary key (realm, id)
);

create table work (
	realm bigint,
	id bigint,
	name varchar(255),
	class_name bigint,
	context varchar(255),
	primary key (realm, id)
);

create table work_prop (
	realm bigint,
	id bigint,
	work bigint,
	name varchar(255),
	value varchar(2000),
	type bigint,
	mode bigint,
	required bigint,
	description varchar(2000),
	primary key (realm, id),
	foreign key (realm, work) references work on delete cascade
);

create table timer (
	realm bigint,
	id bigint,
	name varchar(255),
	family bigint,
	scheduler bigint,
	cron_string varchar(255),
	start_date timestamp,
	repetition bigint,
	history bigint,
	state bigint,
	primary key (realm, id)
);

create table timer_work (
	realm bigint,
	id bigint,
	timer bigint,
	work bigint,
	parent_id bigint,
	execution integer,
	seq_order bigint,
	identifier varchar(255),
	primary key (realm, id),
	foreign key (realm, timer) references timer on delete cascade,
	foreign key (realm, parent_id) references timer_work on delete cascade
);

create table timer_work_prop (
	realm bigint,
	id bigint,
	timer_work bigint,
	name varchar(255),
	value varchar(2000),
	type bigint,
	mode bigint,
	required bigint,
	description varchar(2000),
	primary key (realm, id),
	foreign key (realm, timer_work) references timer_work on delete cascade
);

create sequence timer_history_seq;

create table timer_history (
	realm bigint,
	id bigint,
	timer_work bigint,
	start_date timestamp,
	end_date timestamp,
	group_key varchar(255),
	result integer,
	message varchar(1024),
	instance varchar(255),
	primary key (realm, id),
	foreign key (realm, timer_work) references timer_work on delete cascade
);

-- key generators: each new key is the id of a new row
create table family_key_gen (id bigserial primary key);
create table class_name_key_gen (id bigserial primary key);
create table work_key_gen (id bigserial primary key);
create table work_prop_key_gen (id bigserial primary key);
create table timer_key_gen (id bigserial primary key);
create table timer_work_key_gen (id bigserial primary key);
create table timer_work_prop_key_gen (id bigserial primary key);
create table timer_history_key_gen (id bigint primary key default nextval('timer_history_seq'));

-- the job engine's queue
create table job (
	id bigserial primary key,
	class_name varchar(1000),
	state bigint,
	runnable bigint,
	start_time timestamp,
	end_time timestamp,
	progress bigint,
	total bigint,
	error varchar(2000)
);

create table job_property (
	id bigserial primary key,
	job bigint not null,
	name varchar(255),
	value varchar(2000)
);

insert into realm (id, name) values (1, 'DEMO');

insert into scheduler (id, name, state) values (1, 'Default', 1), (50, 'Internal', 1);

insert into scheduler_prop (scheduler, name, value) values
	(1, 'org.quartz.scheduler.instanceName', 'Default'),
	(1, 'org.quartz.scheduler.skipUpdateCheck', 'true'),
	(1, 'org.quartz.threadPool.threadCount', '5'),
	(1, 'org.quartz.jobStore.class', 'org.quartz.simpl.RAMJobStore'),
	(50, 'org.quartz.scheduler.instanceName', 'AGC'),
	(50, 'org.quartz.scheduler.skipUpdateCheck', 'true'),
	(50, 'org.quartz.threadPool.threadCount', '5'),
	(50, 'org.quartz.jobStore.class', 'org.quartz.impl.jdbcjobstore.JobStoreTX'),
	(50, 'org.quartz.jobStore.driverDelegateClass', 'org.quartz.impl.jdbcjobstore.PostgreSQLDelegate'),
	(50, 'org.quartz.jobStore.tablePrefix', 'qrtz7_'),
	(50, 'org.quartz.jobStore.dataSource', 'QUARTZ'),
	(50, 'org.quartz.dataSource.QUARTZ.jndiURL', 'QUARTZ');
