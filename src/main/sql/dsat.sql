-- Schema of res/raw/dsat.db, the database Application.initDatabases copies to
-- databases/<package>_park.db and databases/<package>_message.db. The columns are those of the
-- @DBField annotations of enter/Park.java (T_PARK) and enter/Message.java (T_MESSAGE); the tables
-- start empty (Application.initNewsData seeds them from the raw XML files).
-- Made with python3's sqlite3 module, from the project root:
--   rm -f src/main/res/raw/dsat.db && python3 -c "import sqlite3, sys; db = sqlite3.connect(sys.argv[2]); db.executescript(open(sys.argv[1], encoding='utf-8').read()); db.close()" src/main/sql/dsat.sql src/main/res/raw/dsat.db

PRAGMA user_version = 1;

CREATE TABLE T_PARK (
    id INTEGER PRIMARY KEY,
    park_id INTEGER,
    name_cn TEXT,
    name_en TEXT,
    name_prt TEXT,
    name_sc TEXT,
    fill_name_cn TEXT,
    fill_name_en TEXT,
    fill_name_prt TEXT,
    fill_name_sc TEXT,
    shortname_cn TEXT,
    shortname_prt TEXT,
    address_cn TEXT,
    address_en TEXT,
    address_prt TEXT,
    entrance_cn TEXT,
    entrance_en TEXT,
    entrance_prt TEXT,
    car_fee_cn TEXT,
    car_fee_prt TEXT,
    moto_fee_cn TEXT,
    moto_fee_prt TEXT,
    carpark_height FLOAT,
    has_space_info TEXT,
    last_update_time DATE,
    space_last_update_time DATE,
    latitude FLOAT,
    longitude FLOAT,
    dscc_x TEXT,
    dscc_y TEXT,
    phone_num TEXT,
    r_car_space TEXT,
    t_parking_car_space TEXT,
    t_parking_moto_space TEXT,
    remarks TEXT,
    sort_order INTEGER,
    user_order INTEGER,
    cat_number INTEGER,
    moto_number INTEGER,
    park_status INTEGER,
    distance DOUBLE,
    mark INTEGER,
    maintenance TEXT,
    lcar_price_C TEXT,
    hcar_price_C TEXT,
    moto_price_C TEXT,
    remark_price_C TEXT,
    lcar_price_P TEXT,
    hcar_price_P TEXT,
    moto_price_P TEXT,
    remark_price_P TEXT,
    lcar_price_E TEXT,
    hcar_price_E TEXT,
    moto_price_E TEXT,
    remark_price_E TEXT
);

CREATE TABLE T_MESSAGE (
    ID INTEGER PRIMARY KEY,
    TITLE VARCHAR,
    IMAGE_TITLE VARCHAR,
    MSG_CATEGORY VARCHAR,
    DESCRIPTION VARCHAR,
    CATEGORY VARCHAR,
    IMAGES VARCHAR,
    LINK VARCHAR,
    LANGUAGE_TYPE VARCHAR,
    READ_STATUS VARCHAR,
    DATE_INT INTEGER,
    PUB_DATE DATE,
    UPDATE_DATE DATE
);

CREATE INDEX IDX_T_MESSAGE_LINK ON T_MESSAGE (LINK);
