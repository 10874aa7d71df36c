#!/usr/bin/env python3
"""Pins the hand-kept R.java's ids on the resources that RES defines: writes RES/values/public.xml, and
RES/values/public_ids.xml declaring the ids that layouts make with @+id (aapt v1 pins only declared ids).
aapt v1 can't pin type attr (it insists on type 0x01), so attrs and styleables are left to aapt.
Usage: publicxml.py R.java RES"""
import os, re, sys
rjava, res = sys.argv[1], sys.argv[2]
ids, cur = {}, None
for line in open(rjava, encoding='utf-8'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m: cur = m.group(1); continue
    m = re.match(r'\s*public static (?:final )?int (\w+) = (0x[0-9a-fA-F]+|\d+);', line)
    if m and cur not in ('attr', 'styleable'):
        ids[(cur, m.group(1))] = int(m.group(2), 0)
defined, real, layout_ids = set(), {}, set()
for d in os.listdir(res):
    t = d.split('-')[0]
    for f in os.listdir(os.path.join(res, d)):
        path = os.path.join(res, d, f)
        text = open(path, encoding='utf-8', errors='ignore').read() if f.endswith('.xml') else ''
        if t == 'values':
            for m in re.finditer(r'<(\w+)\s+(?:type="(\w+)"\s+)?name="([^"]+)"', text):
                tag, typ, name = m.groups()
                typ = typ or {'declare-styleable': None, 'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                if typ: defined.add((typ, name.replace('.', '_'))); real[(typ, name.replace('.', '_'))] = name
        else:
            defined.add((t, f.split('.')[0]))
        layout_ids.update(re.findall(r'@\+id/(\w+)', text))
new_ids = sorted(n for n in layout_ids if ('id', n) not in defined and ('id', n) in ids)
defined.update(('id', n) for n in new_ids)
open(os.path.join(res, 'values', 'public_ids.xml'), 'w').write(
    '<resources>\n' + ''.join(f'  <item type="id" name="{n}"/>\n' for n in new_ids) + '</resources>\n')
out = ['<resources>']
for (t, n), i in sorted(ids.items(), key=lambda x: x[1]):
    if (t, n) in defined:
        name = real.get((t, n), n)
        out.append(f'  <public type="{t}" name="{name}" id="0x{i:08x}"/>')
out.append('</resources>')
open(os.path.join(res, 'values', 'public.xml'), 'w').write('\n'.join(out) + '\n')
