# Builds src/main/res/raw/hdd.zip (R.raw.hdd): the zipped region database hdd.db that dao.AreaDao unpacks and
# reads through greenDAO (tables PROVINCE, CITY, COUNTRY). The regions are those of the AMap stand-in's places
# (stubs/amap/.../LocalPlaces) with a few neighbouring districts; ids are the administrative division codes.
# Run: python3 tools/make_hdd.py
import os, sqlite3, tempfile, zipfile

REGIONS = [
    ("110000", "北京市", [("110100", "北京市", [("110101", "东城区"), ("110102", "西城区"), ("110105", "朝阳区"), ("110106", "丰台区")])]),
    ("310000", "上海市", [("310100", "上海市", [("310101", "黄浦区"), ("310104", "徐汇区"), ("310115", "浦东新区")])]),
    ("320000", "江苏省", [("320100", "南京市", [("320102", "玄武区"), ("320106", "鼓楼区")])]),
    ("330000", "浙江省", [("330100", "杭州市", [("330102", "上城区"), ("330106", "西湖区")])]),
    ("440000", "广东省", [("440100", "广州市", [("440104", "越秀区"), ("440106", "天河区")]),
                         ("440300", "深圳市", [("440304", "福田区"), ("440305", "南山区")])]),
]

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
tmp = tempfile.mkdtemp()
db_path = os.path.join(tmp, "hdd.db")
db = sqlite3.connect(db_path)
db.executescript('''
CREATE TABLE "PROVINCE" ("PROVINCE_ID" TEXT PRIMARY KEY NOT NULL, "NAME" TEXT);
CREATE TABLE "CITY" ("CITY_ID" TEXT PRIMARY KEY NOT NULL, "NAME" TEXT, "PROVINCE_ID" TEXT);
CREATE TABLE "COUNTRY" ("COUNTRY_ID" TEXT PRIMARY KEY NOT NULL, "NAME" TEXT, "CITY_ID" TEXT);
PRAGMA user_version = 3;
''')
for pid, pname, cities in REGIONS:
    db.execute("INSERT INTO PROVINCE VALUES (?, ?)", (pid, pname))
    for cid, cname, districts in cities:
        db.execute("INSERT INTO CITY VALUES (?, ?, ?)", (cid, cname, pid))
        for did, dname in districts:
            db.execute("INSERT INTO COUNTRY VALUES (?, ?, ?)", (did, dname, cid))
db.commit()
db.execute("VACUUM")
db.close()
out = os.path.join(root, "src/main/res/raw/hdd.zip")
os.makedirs(os.path.dirname(out), exist_ok=True)
with zipfile.ZipFile(out, "w", zipfile.ZIP_DEFLATED) as z:
    info = zipfile.ZipInfo("hdd.db", date_time=(2020, 1, 1, 0, 0, 0))
    info.compress_type = zipfile.ZIP_DEFLATED
    with open(db_path, "rb") as f:
        z.writestr(info, f.read())
print(out, os.path.getsize(out))
