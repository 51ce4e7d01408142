#!/usr/bin/env python3
"""Rewrites a library's res folder into the forms that Debian's aapt (v1, Android 10) reads.

- folders for API 30 and later go (aapt v1 knows none of their attributes);
- the android:lStar attribute (API 31) goes;
- <id name="x"/> becomes <item type="id" name="x"/>;
- <macro name="m">v</macro> entries are inlined where @macro/m is used, then dropped;
- in layouts, @id/x becomes @+id/x (aapt v1 takes no forward references to ids);
- a fraction <dimen name="x">30%</dimen> becomes <item name="x" type="dimen">30%</item>;
- <font name="x">v</font> in values becomes <item type="font" name="x">v</item>;
- an android: attribute in a styleable loses its format (the framework defines it), and so does an
  attribute that an earlier library already defined with another format (FORMATS_FILE keeps them).
Usage: aapt1-compat.py RES_DIR FORMATS_FILE
"""
import json, os, re, shutil, sys

res = sys.argv[1]
formats_file = sys.argv[2]
formats = json.load(open(formats_file)) if os.path.exists(formats_file) else {}
for d in os.listdir(res):
    if re.search(r'-v(3\d)(-|$)', d):
        shutil.rmtree(os.path.join(res, d))

files = [os.path.join(dp, f) for dp, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macros = {}
texts = {}
for p in files:
    s = open(p, encoding='utf-8').read()
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', s):
        macros[m.group(1)] = m.group(2).strip()
    texts[p] = s

def inline(v, depth=0):
    return re.sub(r'@macro/([\w.]+)', lambda m: inline(macros.get(m.group(1), '@null'), depth + 1) if depth < 10 else '@null', v)

def attr_tag(m):
    whole, name = m.group(0), m.group(2)
    f = re.search(r'format="([^"]*)"', whole)
    if not f:
        return whole
    if name.startswith('android:') or formats.get(name, f.group(1)) != f.group(1):
        return re.sub(r'\s*format="[^"]*"', '', whole).replace('<attr', '<attr ', 1).replace('<attr  ', '<attr ')
    formats[name] = f.group(1)
    return whole

for p, s in texts.items():
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    t = re.sub(r'<attr name="android:lStar"[^>]*/>', '', t)
    t = re.sub(r'<item name="android:lStar">[^<]*</item>', '', t)
    t = re.sub(r'\sandroid:lStar="[^"]*"', '', t)
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
    t = re.sub(r'<font name="([^"]+)">([^<]*)</font>', r'<item type="font" name="\1">\2</item>', t)
    t = re.sub(r'<attr ([^>]*)name="([^"]+)"([^>]*)>', attr_tag, t)
    if '/layout' in p:
        t = t.replace('"@id/', '"@+id/')
    if macros:
        t = inline(t)
    if t != s:
        open(p, 'w', encoding='utf-8').write(t)
json.dump(formats, open(formats_file, 'w'))
