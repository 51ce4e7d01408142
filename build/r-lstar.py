#!/usr/bin/env python3
"""Puts android:lStar (API 31, id 0x01010647) back into the ColorStateListItem styleable of the
generated R classes. Debian's aapt links against an Android 10 framework that lacks the attribute,
so aapt1-compat.py drops it from the libraries' resources, but androidx.core's compiled
ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar.
Usage: r-lstar.py R_SOURCE_DIR
"""
import os, re, sys

LSTAR = 0x01010647
for dp, _, fs in os.walk(sys.argv[1]):
    for f in fs:
        if f != 'R.java':
            continue
        p = os.path.join(dp, f)
        s = open(p, encoding='utf-8').read()
        m = re.search(r'(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)', s)
        if not m or 'ColorStateListItem_android_lStar' in s:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        pos = sum(1 for i in ids if i < LSTAR)
        ids.insert(pos, LSTAR)
        s = s[:m.start(2)] + '\n            ' + ', '.join('0x%08x' % i for i in ids) + '\n        ' + s[m.end(2):]
        def shift(k):
            n = int(k.group(2))
            return k.group(1) + str(n + 1 if n >= pos else n) + ';'
        s = re.sub(r'(public static final int ColorStateListItem_\w+ = )(\d+);', shift, s)
        s = s.replace('public static final int[] ColorStateListItem = {',
                      'public static final int ColorStateListItem_android_lStar = %d;\n        public static final int[] ColorStateListItem = {' % pos, 1)
        open(p, 'w', encoding='utf-8').write(s)
