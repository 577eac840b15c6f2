#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml from the hand-kept R.java files, so that aapt gives every resource
that exists the id it has there. Run by the build before aapt (and by hand after adding resources).
- Only resources that exist (in src/main/res or an unpacked AAR's res/) are named: aapt refuses any other.
- Every id is named, with an <item type="id"> beside it, since aapt reads public.xml before the layouts.
- aapt 1 needs attr as type 0x01; the hand-kept R has anim there: the two swap their type byte.
usage: tools/public.py [AAR-res-dir ...]"""
import glob, os, re, sys, xml.etree.ElementTree as ET

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
res_main = os.path.join(root, 'src/main/res')
out = os.path.join(res_main, 'values/public.xml')
hand_kept = ['src/main/handkept-r/com/tordaro/mer/R.java', 'src/main/handkept-r/com/mirovio/library/R.java']

ids = {}
for path in hand_kept:
    kind = None
    for line in open(os.path.join(root, path), encoding='utf-8'):
        m = re.search(r'class (\w+)', line)
        if m:
            kind = 'id' if m.group(1) == 'id_2' else m.group(1)
        m = re.search(r'static (?:final )?int (\w+) = (\d+|0x[0-9a-fA-F]+);', line)
        if m and kind != 'styleable':
            ids[(kind, m.group(1))] = int(m.group(2), 0)

exists = {}
for res in [res_main] + sys.argv[1:]:
    for f in glob.glob(os.path.join(res, '*', '*')):
        folder = os.path.basename(os.path.dirname(f)).split('-')[0]
        name = os.path.basename(f).split('.')[0]
        if folder != 'values':
            exists[(folder, name)] = name
            continue
        if os.path.abspath(f) == out:
            continue
        for el in ET.parse(f).getroot().iter():
            tag, name = el.tag, el.get('name')
            if not name or tag == 'public':
                continue
            if tag == 'item' and el.get('type'):
                tag = el.get('type')
            elif tag in ('string-array', 'integer-array'):
                tag = 'array'
            elif tag == 'declare-styleable':
                continue
            exists[(tag, name.replace('.', '_'))] = name

attr_type = next((v >> 16 & 0xff for (k, _), v in ids.items() if k == 'attr'), 1)
lines = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- written by tools/public.py from the hand-kept R.java: do not edit -->', '<resources>']
for (kind, name), value in sorted(ids.items(), key=lambda kv: kv[1]):
    if kind != 'id' and (kind, name) not in exists:
        continue
    t = value >> 16 & 0xff
    if kind == 'attr':
        t = 1
    elif t == 1:
        t = attr_type
    lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (kind, exists.get((kind, name), name), (value & ~0xff0000) | t << 16))
    if kind == 'id':
        lines.append('    <item type="id" name="%s" />' % name)
lines.append('</resources>')
text = '\n'.join(lines) + '\n'
if not os.path.exists(out) or open(out, encoding='utf-8').read() != text:
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, 'w', encoding='utf-8').write(text)
