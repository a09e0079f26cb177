-- The content database (assets/englishgrammar.db), made from this text by sqlite3 at build time.
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE questiontable (
  id        INTEGER PRIMARY KEY,
  topic_id  TEXT NOT NULL,
  uid       TEXT NOT NULL UNIQUE,
  qtype     TEXT NOT NULL,
  header    TEXT NOT NULL DEFAULT '',
  questions TEXT NOT NULL DEFAULT '',
  options   TEXT NOT NULL DEFAULT '',
  answers   TEXT NOT NULL,
  rand_no   TEXT NOT NULL DEFAULT '0',
  daily_no  TEXT NOT NULL DEFAULT '0',
  ques_att  TEXT NOT NULL DEFAULT '0',
  ans_pos   TEXT NOT NULL DEFAULT '0'
);
CREATE TABLE questopictable (
  id            TEXT NOT NULL,
  idd           TEXT NOT NULL,
  quesmaintopic TEXT NOT NULL,
  quessubid     TEXT NOT NULL,
  quessubtopic1 TEXT NOT NULL,
  quessubid1    TEXT NOT NULL,
  quessubtopic2 TEXT NOT NULL,
  questopic_id  TEXT NOT NULL
);
CREATE TABLE lessontable (
  id        TEXT NOT NULL,
  maintopic TEXT NOT NULL,
  subid     TEXT NOT NULL,
  subtopic1 TEXT NOT NULL,
  subtopic2 TEXT NOT NULL,
  htmldata  TEXT NOT NULL,
  cor_id    TEXT
);
CREATE TABLE random_topic (
  randid       TEXT NOT NULL,
  randtopic    TEXT NOT NULL,
  quescount    TEXT NOT NULL,
  questopic_id TEXT NOT NULL,
  kk           TEXT NOT NULL DEFAULT ''
);
CREATE TABLE dailytest (
  id           INTEGER PRIMARY KEY,
  dailycheck   TEXT NOT NULL DEFAULT '1',
  notification TEXT NOT NULL DEFAULT '1'
);
CREATE TABLE testreview (
  id       INTEGER PRIMARY KEY AUTOINCREMENT,
  uid      TEXT,
  clickid  TEXT,
  date     TEXT,
  count    INTEGER,
  testtype TEXT,
  title    TEXT
);
CREATE TABLE daily_save (
  id        INTEGER,
  topic_id  TEXT,
  uid       TEXT,
  qtype     TEXT,
  header    TEXT,
  questions TEXT,
  options   TEXT,
  answers   TEXT,
  ques_att  TEXT,
  ans_pos   TEXT,
  date      TEXT
);
CREATE TABLE random_save (
  id  INTEGER PRIMARY KEY AUTOINCREMENT,
  uid TEXT
);
CREATE TABLE GCM_Data (
  id      INTEGER PRIMARY KEY AUTOINCREMENT,
  title   TEXT,
  message TEXT,
  date    TEXT,
  type    TEXT,
  isRead  INTEGER NOT NULL DEFAULT 0,
  nott    INTEGER
);
CREATE TABLE quick_link_grammar (
  Tamil_Name      TEXT NOT NULL,
  English_Name    TEXT,
  Search_Keywords TEXT
);
CREATE TABLE "Conversation" (
  SNo          INTEGER,
  EnglishTitle TEXT,
  EnglishStory TEXT
);
CREATE TABLE "idioms"  (Idioms TEXT, EnglishMeaning TEXT, EnglishSentence TEXT);
CREATE TABLE "phrases" (Idioms TEXT, EnglishMeaning TEXT, EnglishSentence TEXT);
INSERT INTO questopictable VALUES ('1','1','Articles','1','Articles','1','Articles','1');
INSERT INTO questopictable VALUES ('2','2','Parts of Speech','1','Noun','1','Noun','2');
INSERT INTO questopictable VALUES ('2','2','Parts of Speech','2','Verb','1','Action Verb','3');
INSERT INTO questopictable VALUES ('2','2','Parts of Speech','2','Verb','2','Linking Verb','4');
INSERT INTO questopictable VALUES ('0','3','General - Random Test','1','Random Test','1','Random Test','100');
INSERT INTO lessontable VALUES ('1','Parts of Speech','1','Noun','Common Noun','<h2>Common noun</h2><p>A general name: <b>city</b>, <b>dog</b>.</p>','2');
INSERT INTO lessontable VALUES ('1','Parts of Speech','1','Noun','Proper Noun','<h2>Proper noun</h2><p>A particular name: <b>London</b>.</p>','2');
INSERT INTO lessontable VALUES ('1','Parts of Speech','2','Verb','Action Verb','<h2>Action verb</h2><p>run, eat, write</p>','3');
INSERT INTO lessontable VALUES ('1','Parts of Speech','2','Verb','Linking Verb','<h2>Linking verb</h2><p>be, seem, become</p>','4');
INSERT INTO lessontable VALUES ('2','Articles','1','Articles','Indefinite Articles','<h2>a / an</h2><p>an apple, a book</p>','1');
INSERT INTO lessontable VALUES ('2','Articles','1','Articles','Definite Article','<h2>the</h2><p>the sun</p>','1');
INSERT INTO random_topic VALUES ('0','(ad slot)','0','0','');
INSERT INTO random_topic VALUES ('1','Articles','10','1','1');
INSERT INTO random_topic VALUES ('2','Noun','1','2','2');
INSERT INTO random_topic VALUES ('3','Action Verb','1','3','3');
INSERT INTO random_topic VALUES ('4','Linking Verb','1','4','4');
INSERT INTO dailytest (id,dailycheck,notification) VALUES (1,'1','1');
INSERT INTO questiontable (id,topic_id,uid,qtype,header,questions,options,answers) VALUES
 (1,'1','1001','TF','True or False','An article is used before a noun.','True$False','True'),
 (2,'1','1002','MC','Choose the correct word.','The news ___ good.','is$are','is'),
 (3,'1','1003','MC','Choose the correct article.','She is ___ honest woman.','a$an$the$no article','an'),
 (4,'1','1004','FB','Fill in the blank.','I saw$___$elephant at the zoo.','a$an','an'),
 (5,'1','1005','FB','Fill in the blank.','He$___$to school every day.','go$goes$going$gone','goes'),
 (6,'1','1006','MR','Select all the articles.','A$dog$chased$the$cat','','A$the'),
 (7,'1','1007','IW','Identify the wrong word.','She$have$an$umbrella','','have'),
 (8,'1','1008','MF','Match each word with its opposite.','Hot$Big$Fast$Happy','Slow$Sad$Cold$Small','Cold$Small$Slow$Sad'),
 (9,'1','1009','CO','Complete the sentence.','I have lived here ___$ten years.','for$since$from','for'),
 (10,'1','1010','CO','Complete the sentence.','If it ___ tomorrow, we ___$at home.','rains$rained$will stay$stayed$stay$raining','rains$will stay'),
 (11,'2','2001','TF','True or False','London is a proper noun.','True$False','True'),
 (12,'3','3001','MC','Which word is an action verb?','','run$blue$table$happy','run'),
 (13,'4','4001','MC','Choose the linking verb.','She ___ tired.','seems$runs','seems'),
 (14,'100','9001','TF','True or False','"Quickly" is an adverb.','True$False','True'),
 (15,'100','9002','MC','Choose the correct word.','Neither of them ___ here.','is$are','is'),
 (16,'100','9003','MC','Choose the plural.','child','childs$children$childes$childrens','children'),
 (17,'100','9004','FB','Fill in the blank.','She is$___$university student.','a$an','a'),
 (18,'100','9005','FB','Fill in the blank.','They$___$football yesterday.','play$plays$played$playing','played'),
 (19,'100','9006','MR','Select all the verbs.','Birds$fly$and$sing','','fly$sing'),
 (20,'100','9007','IW','Identify the wrong word.','He$don''t$like$tea','','don''t'),
 (21,'100','9008','CO','Complete the sentence.','She has been waiting ___$two hours.','for$since$ago','for'),
 (22,'100','9009','CO','Complete the sentence.','He ___ tired because he ___$all night.','was$is$worked$works$working$were','was$worked'),
 (23,'100','9010','TF','True or False','"Under" is a preposition.','True$False','True'),
 (24,'100','9011','MF','Match the words.','Cat$Dog$Cow$Hen','Moo$Bark$Cluck$Meow','Meow$Bark$Moo$Cluck');
INSERT INTO quick_link_grammar VALUES ('Articles','Articles','article a an the'),('Parts of Speech','Parts of Speech','noun verb adjective'),('Noun','Noun','naming word'),('Verb','Verb','action word');
INSERT INTO quick_link_grammar VALUES ('Test Levels','Test Levels','test exam quiz'),('Study Plan','Study Plan','plan time'),('My Points','My Points','points score'),('Notifications','Notifications','messages alerts'),('Settings','Settings','reminder time'),('Feedback','Feedback','mail suggestion'),('Rate Us','Rate Us','review stars'),('Share App','Share App','send friends'),('More Apps','More Apps','other apps'),('Our FB Page','Our FB Page','facebook'),('About us','About us','version developer'),('Remove Ads','Remove Ads','ads purchase');
INSERT INTO "Conversation" VALUES (1,'At the shop','<p>A: Hello! How much is this book?</p><p>B: It is five dollars.</p><p>A: I will take it, thank you.</p>'),(2,'At school','<p>A: Good morning! Have you done your homework?</p><p>B: Yes, I finished it last night.</p>');
INSERT INTO "idioms" VALUES ('Break the ice','Start a conversation','He told a joke to break the ice.');
INSERT INTO "phrases" VALUES ('Look after','Take care of','She looks after her brother.');
