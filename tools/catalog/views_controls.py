"""Pressure controls KP, MP, KPTS and KPTD (forms 20 to 27): type, range, differential, enclosure and
connection combos, and the products they lead to."""

P = '-'
# KP: ranges by type, differentials by range, enclosures by differential, connections by enclosure
KP_RANGES = [('Range -0.2 to 7.5 bar', 'KP 1'), ('Range 8 to 32 bar', 'KP 5')]
KP_DIFFS = [('Differential 0.7 to 4 bar', KP_RANGES[0][0]), ('Differential 1.8 to 6 bar', KP_RANGES[1][0])]
KP_ENCLOSURES = [('IP 30, %s' % r.split()[1], d) for (d, r) in [(KP_DIFFS[0][0], 'x KP1'), (KP_DIFFS[1][0], 'x KP5')]]
# connections: name, number, enclosure, product code
KP_CONNECTIONS = [('1/4 in flare', 1, KP_ENCLOSURES[0][0], '060-110166'), ('6 mm solder', 2, KP_ENCLOSURES[0][0], '060-110266'),
                  ('1/4 in flare', 3, KP_ENCLOSURES[1][0], '060-117166'), ('6 mm solder', 4, KP_ENCLOSURES[1][0], '060-117266')]
# KPTS thermostats: group, type, method, brand, product, model number, variants (name, code)
# (the model numbers are connection numbers of view 140, which KP shares)
KPTS = [('Range -30 to +15 C', 0, 0, 'KPTS 61', 'KPTS 61 room', 1, [('Vapour, 1/2 in', '060L110066'), ('Vapour, 6 mm', '060L110166')]),
        ('Range -5 to +35 C', 0, 0, 'KPTS 73', 'KPTS 73 room', 2, [('Vapour, 1/2 in', '060L112166')]),
        ('Range -25 to +15 C', 1, 2, 'KPTS 62', 'KPTS 62 frost', 1, [('Remote bulb, 2 m', '060L110766')])]
# KPTD: group, value, item, item value, sub-items (name, code)
KPTD = [('Range -30 to +15 C', 'KPTD 61', 'Differential 1.5 to 7 K', 'Fixed', [('Automatic reset', '060L112566'), ('Manual reset', '060L112666')]),
        ('Range -5 to +35 C', 'KPTD 73', 'Differential 2 to 10 K', 'Adjustable', [('Automatic reset', '060L113766')])]


def pad(row, n):
    return row + [P] * (n - len(row))


VIEWS = {
    # KP types: name, type (0 low, 1 high pressure)
    147: {'fields': ['t:Type', 'd:Kind'], 'ro': 1, 'rows': [['KP 1 low pressure', 0], ['KP 5 high pressure', 1]]},
    136: {'fields': ['t:A', 'd:Kind'] + ['t:F%d' % i for i in range(2, 13)] + ['t:Units'], 'ro': 1,
          'rows': [pad([P, k], 13) + [u] for k in (0, 1) for u in ('SI', 'US')]},
    137: {'fields': ['t:Range', 't:Type'], 'ro': 1, 'rows': [[r, t] for r, t in KP_RANGES]},
    138: {'fields': ['t:Differential', 't:Setting', 't:A', 't:B', 't:C', 't:D', 't:Range', 't:E'], 'ro': 1,
          'rows': [[d, 'Setting on scale', P, P, P, P, r, P] for d, r in KP_DIFFS]},
    139: {'fields': ['t:Reset', 't:A', 't:B', 't:Differential', 't:Other'], 'ro': 1,
          'rows': [[reset, P, P, d, P] for d, r in KP_DIFFS for reset in ('Automatic reset', 'Manual reset')]},
    244: {'fields': ['t:Enclosure', 't:A', 't:B', 't:Differential', 't:C', 't:Other'], 'ro': 1,
          'rows': [[e, P, P, d, P, P] for e, d in KP_ENCLOSURES]},
    245: {'fields': ['t:A', 't:B', 't:C', 't:D', 't:E', 't:F', 't:G', 't:H', 't:Enclosure', 't:I', 't:Number', 't:Code', 'd:Flag'],
          'ro': 1, 'rows': [pad([P] * 8 + [e, P, str(n), code, 0], 13) for name, n, e, code in KP_CONNECTIONS]},
    140: {'fields': ['t:Connection', 'd:Number'], 'ro': 1,
          'rows': [[name, n] for name, n, e, code in KP_CONNECTIONS]},
    144: {'fields': ['t:Setting', 't:A', 't:B', 't:C', 't:D', 't:E', 't:F', 't:Range'], 'ro': 1, 'rows': [pad(['-'], 8)]},
    145: {'fields': ['t:High', 't:A', 't:B', 't:Differential', 't:C', 't:D', 't:E', 't:Setting'], 'ro': 1, 'rows': [pad(['-'], 8)]},
    146: {'fields': ['t:Reset', 't:A', 't:B', 't:C', 't:D', 't:High'], 'ro': 1, 'rows': [pad(['-'], 6)]},
    # KP products: ..., connection number, code, US flag
    255: {'fields': ['t:F%d' % i for i in range(10)] + ['d:Number', 't:Code', 'd:Flag'], 'ro': 1,
          'rows': [[P] * 10 + [n, code, 0] for name, n, e, code in KP_CONNECTIONS]},
    # KP results: the accessories (key, code)
    135: {'fields': ['t:Accessory', 'd:Key', 't:Code'], 'ro': 1,
          'rows': [['Wall bracket', 0, '060-105566'], ['Cable gland', 1, '060-105666'], ['Protective cap', 0, '060-105766'],
                   ['Protective cap', 1, '060-105866']]},
    # KPTS and KPTD: the kind (0 cooling, 1 heating), the sensor charges (163 over 164, by kind)
    247: {'fields': ['t:Kind', 'd:Type'], 'ro': 1, 'rows': [['Cooling', 0], ['Heating', 1]]},
    164: {'fields': ['t:Charge', 'd:Method', 'd:Type'], 'ro': 1,
          'rows': [['Vapour charge', 0, 1], ['Adsorption charge', 1, 1], ['Remote bulb', 2, 1], ['Capillary 2 m', 3, 1], ['Capillary 5 m', 3, 1]]},
    163: {'pid': 164},
    # KPTS: groups by type and method, brands by group, products by brand, models, variants
    159: {'fields': ['t:Group', 't:A', 't:B', 'd:Type', 't:C', 't:D', 't:E', 'd:Method'], 'ro': 1,
          'rows': [[g, P, P, t, P, P, P, m] for g, t, m, b, prod, n, v in KPTS]},
    160: {'fields': ['t:Brand', 't:A', 't:B', 't:C', 't:D', 't:E', 't:Group'], 'ro': 1,
          'rows': [[b, P, P, P, P, P, g] for g, t, m, b, prod, n, v in KPTS]},
    161: {'fields': ['t:Model', 't:A', 't:B', 't:C', 't:Brand', 't:Product'], 'ro': 1,
          'rows': [[prod, P, P, P, b, prod] for g, t, m, b, prod, n, v in KPTS]},
    162: {'fields': ['t:Product', 't:A'], 'ro': 1, 'rows': [[prod, P] for g, t, m, b, prod, n, v in KPTS]},
    246: {'fields': ['d:Number', 't:A', 't:B', 't:C', 't:D', 't:E', 't:Product'], 'ro': 1,
          'rows': [[n, P, P, P, P, P, prod] for g, t, m, b, prod, n, v in KPTS]},
    248: {'fields': ['t:Variant', 't:Sensor', 't:Code', 't:A', 't:B', 't:C', 't:D', 't:E', 't:F', 't:Kind', 't:G', 'd:Number'], 'ro': 1,
          'rows': [[name, name.split(',')[0], code, P, P, P, P, P, P, 'A', P, n] for g, t, m, b, prod, n, v in KPTS for name, code in v]},
    # KPTD: groups by charge, items by group, sub-items by item
    165: {'fields': ['t:Group', 't:A', 't:B', 't:C', 't:D', 't:E', 't:F', 't:G', 't:Value', 'd:Method'], 'ro': 1,
          'rows': [[g, P, P, P, P, P, P, P, val, 3] for g, val, i, iv, subs in KPTD]},
    166: {'fields': ['t:Item', 't:A', 't:B', 't:C', 't:Value', 't:D', 't:E', 't:Group'], 'ro': 1,
          'rows': [[i, P, P, P, iv, P, P, g] for g, val, i, iv, subs in KPTD]},
    # sub-items: reset, product, code, -, item, sensor, enclosure, type, connection, -, note, -, kind, switch
    167: {'fields': ['t:Reset', 't:Product', 't:Code', 't:A', 't:Item', 't:Sensor', 't:Enclosure', 't:Type', 't:Connection', 't:B',
                     't:Note', 't:C', 't:Kind', 't:Switch'], 'ro': 1,
          'rows': [[name, '%s, %s' % (val, name.lower()), code, P, i, 'Capillary 2 m', 'IP 33', val, '1/2 in', P, '-', P, 'A', 'SPDT 16 A']
                   for g, val, i, iv, subs in KPTD for name, code in subs]},
    # MP: application, range by application, time delay by range, reset by delay
    150: {'fields': ['t:Application'], 'ro': 1, 'rows': [['Oil pressure control'], ['Differential pressure control']]},
    151: {'fields': ['t:Range', 't:A', 't:B', 't:Application', 't:Series'], 'ro': 1, 'rows': [
        ['Range 0.3 to 4.5 bar', P, P, 'Oil pressure control', 'MP 54'],
        ['Range 0.2 to 11 bar', P, P, 'Oil pressure control', 'MP 55A'],
        ['Range 0.5 to 6 bar', P, P, 'Differential pressure control', 'MP 55']]},
    152: {'fields': ['t:Delay', 't:A', 't:B', 't:C', 't:Range'], 'ro': 1, 'rows': [
        ['Delay 45 s, 0.3 to 4.5 bar', P, P, P, 'Range 0.3 to 4.5 bar'],
        ['Delay 60 s, 0.3 to 4.5 bar', P, P, P, 'Range 0.3 to 4.5 bar'],
        ['Delay 45 s, 0.2 to 11 bar', P, P, P, 'Range 0.2 to 11 bar'],
        ['No delay, 0.5 to 6 bar', P, P, P, 'Range 0.5 to 6 bar']]},
    153: {'fields': ['t:Reset', 't:Type', 't:Code', 't:A', 't:B', 't:C', 't:Delay', 't:D', 'd:Alarm', 't:Kind'], 'ro': 1, 'rows': [
        ['Automatic reset', 'MP 54', '060B0178', P, P, P, 'Delay 45 s, 0.3 to 4.5 bar', P, 0, 'A'],
        ['Manual reset', 'MP 54', '060B0179', P, P, P, 'Delay 45 s, 0.3 to 4.5 bar', P, 0, 'B'],
        ['Automatic reset', 'MP 54', '060B0182', P, P, P, 'Delay 60 s, 0.3 to 4.5 bar', P, 0, 'A'],
        ['Automatic reset', 'MP 55A', '060B0294', P, P, P, 'Delay 45 s, 0.2 to 11 bar', P, 0, 'A'],
        ['Automatic reset', 'MP 55', '060B0170', P, P, P, 'No delay, 0.5 to 6 bar', P, 0, 'A']]},
    154: {'fields': ['t:Reset', 't:Type', 't:Code', 't:A', 't:B', 't:C', 't:D', 't:E', 'd:Alarm'], 'ro': 1, 'rows': [
        ['Automatic reset', 'MP 54', '060B0178', P, P, P, P, P, 0], ['Manual reset', 'MP 54', '060B0179', P, P, P, P, P, 0]]},
}
