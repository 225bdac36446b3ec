CREATE TABLE Userinfo (
	Userid varchar(20) NOT NULL PRIMARY KEY,
	Name varchar(100)
);
CREATE TABLE Checkinout (
	Userid varchar(20) NOT NULL,
	CheckTime datetime NOT NULL,
	CheckType varchar(1),
	Sensorid varchar(5),
	Checked bit,
	WorkType int,
	AttFlag int,
	PRIMARY KEY (Userid, CheckTime)
);
