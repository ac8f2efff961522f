-- A script with a statement, a PL/SQL block and a statement holding a quoted ';'.
create table t (a varchar2(10));

begin
  insert into t values ('x');
end;
/

update t set a = 'x;y' /* one statement */;
